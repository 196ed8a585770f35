/*
 * Tests FoodPoolManager's parsing, lookups and two-food rolls. Each pool is set through the host's
 * set, which stores the config value and then posts the reload event, just as a config reload
 * would. Fixed random sources make every roll predictable at both ends of a draw.
 */
package com.example.softhardcore;

import static com.example.softhardcore.example.ExampleHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.softhardcore.food.FoodPoolManager;
import com.example.softhardcore.food.FoodPoolManager.FoodEntry;

import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import org.junit.jupiter.api.Test;

/** The food pool's public calls, on pools set through the config. */
class FoodPoolManagerTest extends HostTest {
    /**
     * Every bounded draw gives 0, so each pick takes the first choice it is offered; HIGHEST gives
     * bound - 1, the last.
     */
    static final RandomSource LOWEST = bound -> 0;
    static final RandomSource HIGHEST = bound -> bound - 1;
    static final ResourceLocation CARROT = new ResourceLocation("minecraft:carrot");

    /**
     * Goes through ExampleHost.set, so the pool reaches FoodPoolManager only after the Reloading
     * event is posted.
     */
    private static void pool(String... entries) {
        set("food_pool", List.of(entries));
    }

    private static List<ResourceLocation> roll(ResourceLocation[] exclude, RandomSource random) {
        // List.of rejects null elements, so a roll that returns a null food fails the test here.
        return List.of(FoodPoolManager.rollTwoFoods(exclude, random));
    }

    @Test
    void parsesEntriesWithDefaultWeightAndAmount() {
        // Whitespace around each field is trimmed, and missing fields default to 1. Bread's third
        // field, 2, is its required amount, and a food outside the pool, such as cookie, still
        // needs 1.
        pool("minecraft:apple", " minecraft:bread , 3 , 2 ");
        assertEquals(List.of(new FoodEntry(APPLE, 1, 1), new FoodEntry(BREAD, 3, 2)), FoodPoolManager.getPool());
        assertEquals(2, FoodPoolManager.getRequiredAmount(BREAD));
        assertEquals(1, FoodPoolManager.getRequiredAmount(COOKIE));
        assertTrue(FoodPoolManager.isInPool(APPLE));
        assertFalse(FoodPoolManager.isInPool(COOKIE));
    }

    @Test
    void rollsTwoDifferentFoodsNeverOneOfWeightZero() {
        // Apple has weight 0. Since both the lowest and the highest draw give bread and cookie,
        // apple is never picked at either end.
        pool("minecraft:apple,0", "minecraft:bread,1", "minecraft:cookie,1");
        assertEquals(Set.of(BREAD, COOKIE), Set.copyOf(roll(null, LOWEST)));
        assertEquals(Set.of(BREAD, COOKIE), Set.copyOf(roll(null, HIGHEST)));
    }

    @Test
    void avoidsThePreviousFoodsOnlyInAPoolOfMoreThanFour() {
        ResourceLocation[] previous = { APPLE, BREAD };
        pool("minecraft:apple", "minecraft:bread", "minecraft:cookie", "minecraft:carrot");
        // With four entries, the previous foods can come back: the lowest draw gives apple and
        // bread again. With five entries they are skipped, and the lowest draw gives the next two,
        // cookie and carrot.
        assertEquals(List.of(APPLE, BREAD), roll(previous, LOWEST));
        pool("minecraft:apple", "minecraft:bread", "minecraft:cookie", "minecraft:carrot", "minecraft:beetroot");
        assertEquals(List.of(COOKIE, CARROT), roll(previous, LOWEST));
    }

    @Test
    void fallsBackOnAnEmptyOrOneEntryPool() {
        // An empty pool falls back to apple and bread. A one-entry pool returns its only food
        // twice.
        pool();
        assertEquals(List.of(APPLE, BREAD), roll(null, LOWEST));
        pool("minecraft:cookie,4,2");
        assertEquals(List.of(COOKIE, COOKIE), roll(null, LOWEST));
    }
}

/*
 * Covers each job of the mod end to end. Events are driven through the example host's join, eat,
 * use, die, travel, rejoin and inventory calls. Results are read from the player's progress
 * capability, its max health and the client cache. HostTest resets the config, the player and the
 * cache before each test, so no test depends on another.
 */
package com.example.softhardcore;

import static com.example.softhardcore.example.ExampleHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.softhardcore.client.ClientDataCache;
import com.example.softhardcore.client.SoftHardcoreJeiPlugin;
import com.example.softhardcore.config.SoftHardcoreConfig;
import com.example.softhardcore.data.SoftHardcoreCapability;
import com.example.softhardcore.food.FoodPoolManager;
import com.example.softhardcore.network.ClientboundSyncPayload;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import mezz.jei.api.JeiPlugin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameType;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.Test;

/** One test for each job of the mod, through the mod as the example host loads it. */
class JobsTest extends HostTest {

    /**
     * The mod's config is the first one registered with ModLoadingContext. A fresh player already
     * carries the capability, and a login is enough for the client cache to receive data.
     */
    @Test
    void loadingRegistersTheConfigCapabilityChannelAndSubscribers() {
        ModConfig config = ModLoadingContext.get().configs.get(0);
        assertEquals(ModConfig.Type.SERVER, config.type());
        assertSame(SoftHardcoreConfig.SPEC, config.spec());
        assertTrue(SoftHardcoreCapability.PLAYER_PROGRESS.isRegistered());
        assertTrue(player.getCapability(SoftHardcoreCapability.PLAYER_PROGRESS).isPresent());
        join();
        assertNotNull(ClientDataCache.getData());
        assertNotNull(SoftHardcoreJeiPlugin.class.getAnnotation(JeiPlugin.class));
    }

    @Test
    void theNextRollUsesTheReloadedFoodPool() {
        // The new pool counts for required amounts at once. The current targets stay as they are
        // until the next roll, which the death here brings about.
        join();
        set("food_pool", List.of("minecraft:cookie,1,3", "minecraft:apple"));
        assertEquals(3, FoodPoolManager.getRequiredAmount(COOKIE));
        die();
        assertEquals(Set.of(COOKIE, APPLE), Set.of(data().currentFoods));
    }

    @Test
    void progressIsSavedWithThePlayerAndCarriedToTheRespawnedOne() {
        join();
        data().rerollCounter = 3;
        data().subProgress[1] = 1;
        String before = saved(data());
        // rejoin writes the capabilities to a tag and reads them into a new player entity, so the
        // saved string must come back exactly.
        rejoin();
        assertEquals(before, saved(data()));
        set("reset_on_death", List.of("false"));
        // With reset_on_death false, the death still costs a heart (10 to 9) but keeps the reroll
        // counter at 3.
        die();
        assertEquals(9, data().currentMaxHearts);
        assertEquals(3, data().rerollCounter);
    }

    @Test
    void firstLoginGivesMaxHeartsTwoFoodsAndHealthAndZeroHeartsSpectate() {
        set("max_hearts", List.of("7"));
        join();
        assertEquals(7, data().currentMaxHearts);
        assertNotEquals(data().currentFoods[0], data().currentFoods[1]);
        assertTrue(FoodPoolManager.isInPool(data().currentFoods[0]) && FoodPoolManager.isInPool(data().currentFoods[1]));
        // Two health points per heart: 7 hearts give a max health of 14.
        assertEquals(14, player.m_21233_());
        assertEquals(7, ClientDataCache.getData().currentMaxHearts());
        data().currentMaxHearts = 0;
        // Rejoining with zero hearts puts the player in spectator mode.
        rejoin();
        assertEquals(GameType.SPECTATOR, player.gameType);
    }

    @Test
    void eatingTheTargetsCompletesThemAndWinsAHeartBack() {
        set("rerolls_per_heart", List.of("2"));
        belowMaxWithAppleAndBread();
        // The roll decides which slot holds the apple, so its index is looked up rather than
        // assumed.
        int apple = data().currentFoods[0].equals(APPLE) ? 0 : 1;
        // Cookie is not a target, so it adds no progress. The first apple gives 1 of the 2 it
        // needs.
        eat("minecraft:cookie");
        eat("minecraft:apple");
        assertEquals(apple == 0 ? "[1, 0]" : "[0, 1]", Arrays.toString(data().subProgress));
        // The second apple completes its target. The counter rises to 1 and that slot's progress
        // goes back to 0.
        eat("minecraft:apple");
        assertEquals(1, data().rerollCounter);
        assertEquals(0, data().subProgress[apple]);
        // Bread completes the other target. The counter reaches 2, which equals rerolls_per_heart,
        // so a heart comes back (9 to 10), the counter resets and max health becomes 20.
        eat("minecraft:bread");
        assertEquals(10, data().currentMaxHearts);
        assertEquals(0, data().rerollCounter);
        assertEquals(20, player.m_21233_());
        assertEquals(10, ClientDataCache.getData().currentMaxHearts());
    }

    @Test
    void theEnchantedGoldenAppleGivesAHeartAndRerolls() {
        join();
        die();
        // Partial progress is set first to show that the golden apple clears it.
        data().subProgress[1] = 1;
        List<ResourceLocation> before = List.of(data().currentFoods);
        eat("minecraft:enchanted_golden_apple");
        assertEquals(10, data().currentMaxHearts);
        assertEquals(0, data().subProgress[1]);
        // The old targets move to previousFoods, and the newly rolled ones share none with them.
        assertEquals(before, List.of(data().previousFoods));
        assertTrue(Collections.disjoint(before, List.of(data().currentFoods)));
        assertEquals(20, player.m_21233_());
    }

    @Test
    void aFullPlayerStartsEatingATargetOrTheEnchantedGoldenApple() {
        belowMaxWithAppleAndBread();
        // use sets the hunger bar to 20 first. Targets and the golden apple still start being
        // eaten, while a non-target food and a non-food do not.
        assertTrue(use("minecraft:bread"));
        assertTrue(use("minecraft:enchanted_golden_apple"));
        assertFalse(use("minecraft:cookie"));
        assertFalse(use("minecraft:stick"));
    }

    @Test
    void deathCostsAHeartAndResetsTheProgress() {
        set("max_hearts", List.of("2"));
        join();
        data().rerollCounter = 1;
        data().subProgress[0] = 1;
        List<ResourceLocation> before = List.of(data().currentFoods);
        // A death costs one heart (2 to 1), clears the counter and progress, and moves the targets
        // to previousFoods.
        die();
        assertEquals(1, data().currentMaxHearts);
        assertEquals(0, data().rerollCounter);
        assertEquals("[0, 0]", Arrays.toString(data().subProgress));
        assertEquals(before, List.of(data().previousFoods));
        assertEquals(2, player.m_21233_());
        assertEquals(1, ClientDataCache.getData().currentMaxHearts());
        // A death at 1 heart leaves 0 and puts the player in spectator mode.
        die();
        assertEquals(GameType.SPECTATOR, player.gameType);
    }

    @Test
    void changingDimensionAppliesMaxHealthAgainAndSyncs() {
        join();
        die();
        // The max-health base is overwritten with 20 and the cache cleared, so the 18 and the new
        // data can only come from the dimension change.
        player.m_21051_(Attributes.f_22276_).m_22100_(20);
        ClientDataCache.setData(null);
        travel();
        assertEquals(18, player.m_21233_());
        assertNotNull(ClientDataCache.getData());
    }

    @Test
    void theClientKeepsWhatTheServerSent() {
        set("food_pool", List.of("minecraft:apple,1,2", "minecraft:bread,1,3"));
        join();
        die();
        data().rerollCounter = 2;
        data().subProgress[1] = 1;
        travel();
        ResourceLocation food0 = data().currentFoods[0];
        ResourceLocation food1 = data().currentFoods[1];
        // The payload holds 9 hearts, counter 2 of 5, config max 10, progress 0 and 1, the two
        // foods and each food's required amount (apple 2, bread 3).
        assertEquals(new ClientboundSyncPayload(9, 2, 5, 10, 0, 1, food0, food1,
                food0.equals(APPLE) ? 2 : 3, food1.equals(APPLE) ? 2 : 3), ClientDataCache.getData());
    }

    @Test
    void theInventoryShowsTheTargetsWhileBelowMaxHearts() {
        belowMaxWithAppleAndBread();
        // 48 slots while open and 46 after closing: the screen adds two slots and removes them on
        // close. Items and the tooltip are placed relative to the container's corner at (125, 37).
        // That corner comes from (427 - 176) / 2 and (240 - 166) / 2, so the frame's inner corner
        // (259, 99) becomes (134, 62) and the mouse (260, 100) becomes (135, 63).
        List<String> expected = List.of("slots: 48",
                "fill [258, 98, 276, 116, ff8b8b8b]", "fill [259, 99, 275, 115, ffc6c6c6]",
                "fill [276, 98, 294, 116, ff8b8b8b]", "fill [277, 99, 293, 115, ffc6c6c6]",
                "blit [softhardcore:textures/gui/progbar_empty.png, 260, 92, 0.0, 0.0, 32, 5, 32, 5]",
                "renderItem [" + shown(0) + ", 134, 62]", "renderItemDecorations [" + shown(0) + ", 134, 62]",
                "renderItem [" + shown(1) + ", 152, 62]", "renderItemDecorations [" + shown(1) + ", 152, 62]",
                "renderTooltip [" + shown(0) + ", 135, 63]",
                "JEI: " + shown(0) + " at Rect2i[x=258, y=98, width=18, height=18]",
                "slots after closing: 46");
        assertEquals(expected, inventory(260, 100));
        // Opening the screen a second time draws the same thing, so the two slots do not pile up.
        assertEquals(expected, inventory(260, 100));
    }

    @Test
    void jeiLooksUpTheTargetUnderTheMouseOnly() {
        belowMaxWithAppleAndBread();
        // The point (280, 105) falls inside the second frame, 276 to 294, and (200, 100) falls
        // inside neither.
        assertTrue(inventory(280, 105).contains("JEI: " + shown(1) + " at Rect2i[x=276, y=98, width=18, height=18]"));
        assertTrue(inventory(200, 100).contains("JEI: nothing"));
    }
}

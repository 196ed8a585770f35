/*
 * Checks the rules under the jobs: heart bounds, when foods need a roll, and reading a partial
 * save tag. It also checks that nothing changes at max hearts or in creative, and how the overlay
 * turns the synced numbers into a bar and counts. Some tests build the data or the client payload
 * directly instead of going through events.
 */
package com.example.softhardcore;

import static com.example.softhardcore.example.ExampleHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.softhardcore.client.ClientDataCache;
import com.example.softhardcore.data.PlayerProgressData;
import com.example.softhardcore.data.SoftHardcoreCapability;
import com.example.softhardcore.network.ClientboundSyncPayload;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;

/** The rules and branches the jobs rest on. */
class RulesTest extends HostTest {

    @Test
    void heartsStayBetweenZeroAndTheMaximumAndFoodsNeedInit() {
        PlayerProgressData data = PlayerProgressData.createDefault(1);
        // At the maximum, gaining a heart is refused. Losing two hearts from 1 stops at 0 rather
        // than going negative.
        assertFalse(data.gainHeart(1));
        data.loseHeart();
        data.loseHeart();
        assertEquals(0, data.currentMaxHearts);
        assertTrue(data.needsInit());
        // Foods need a roll until both slots are set; one set food is not enough.
        data.currentFoods[0] = APPLE;
        assertTrue(data.needsInit());
        data.currentFoods[1] = BREAD;
        assertFalse(data.needsInit());
    }

    @Test
    void aSavedTagWithoutFoodsReadsThemAsEmpty() {
        CompoundTag tag = new CompoundTag();
        // The tag holds only the heart count. Counter and progress read as 0, and all four foods
        // read as PlayerProgressData.EMPTY.
        tag.m_128405_("currentMaxHearts", 4);
        SoftHardcoreCapability.Provider provider = new SoftHardcoreCapability.Provider();
        provider.deserializeNBT(tag);
        PlayerProgressData data = provider.getCapability(SoftHardcoreCapability.PLAYER_PROGRESS).resolve().orElseThrow();
        ResourceLocation empty = PlayerProgressData.EMPTY;
        assertEquals("4 0 [0, 0][" + empty + ", " + empty + "][" + empty + ", " + empty + "]", saved(data));
    }

    @Test
    void nothingChangesAtMaxHeartsOrInCreative() {
        set("food_pool", List.of("minecraft:apple,1,2", "minecraft:bread"));
        join();
        String atMax = saved(data());
        // At max hearts, eating a target or the golden apple and right-clicking bread all leave
        // the saved data unchanged, and use reports no eating.
        eat("minecraft:apple");
        eat("minecraft:enchanted_golden_apple");
        assertFalse(use("minecraft:bread"));
        assertEquals(atMax, saved(data()));
        die();
        // Below max but in creative, eating, using and even dying change nothing either.
        player.m_143403_(GameType.CREATIVE);
        String creative = saved(data());
        eat("minecraft:apple");
        eat("minecraft:enchanted_golden_apple");
        assertFalse(use("minecraft:bread"));
        die();
        assertEquals(creative, saved(data()));
    }

    @Test
    void theOverlayDrawsNothingAtMaxHeartsOrInCreative() {
        List<String> nothing = List.of("slots: 48", "JEI: nothing", "slots after closing: 46");
        join();
        assertFalse(ClientDataCache.shouldShowUI());
        assertEquals(nothing, inventory(10, 10));
        die();
        Minecraft.m_91087_().f_91074_.gameType = GameType.CREATIVE;
        // The cache only compares hearts, so it still says to show the UI. The empty draw list
        // shows that the creative check sits in the drawing.
        assertTrue(ClientDataCache.shouldShowUI());
        assertEquals(nothing, inventory(10, 10));
    }

    @Test
    void theBarFillsByCompletionsAndTheShownCountsStayAtLeastOne() {
        // The payload gives counter 1 of 3, apple progress 5 against a required 2, and an id that
        // names no item.
        ClientDataCache.setData(new ClientboundSyncPayload(9, 1, 3, 10, 5, 0,
                APPLE, new ResourceLocation("softhardcore:unknown_food"), 2, 1));
        List<String> lines = inventory(10, 10);
        // The full bar is clipped to about a third of its 32 pixels: 260 + 11 = 271. Apple would
        // need 2 - 5 more, yet it shows 1.
        assertTrue(lines.containsAll(List.of("enableScissor [260, 92, 271, 97]",
                "blit [softhardcore:textures/gui/progbar_full.png, 260, 92, 0.0, 0.0, 32, 5, 32, 5]",
                "renderItem [1 apple, 134, 62]")), lines::toString);
        // The unknown food draws nothing in the second target slot.
        assertTrue(lines.stream().noneMatch(line -> line.endsWith(", 152, 62]")), lines::toString);
    }
}

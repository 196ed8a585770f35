package com.example.softhardcore;

import static com.example.softhardcore.example.ExampleHost.*;

import com.example.softhardcore.client.ClientDataCache;
import com.example.softhardcore.config.SoftHardcoreConfig;
import com.example.softhardcore.data.PlayerProgressData;
import com.example.softhardcore.data.SoftHardcoreCapability;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.BeforeEach;

/** Each test starts from the config's defaults, a new survival player and a client that has received nothing. */
abstract class HostTest {
    /**
     * Copied when the class loads, before any test changes the pool, so every test can restore it.
     */
    static final List<String> DEFAULT_POOL = List.copyOf(SoftHardcoreConfig.FOOD_POOL.get());
    static final ResourceLocation APPLE = new ResourceLocation("minecraft:apple");
    static final ResourceLocation BREAD = new ResourceLocation("minecraft:bread");
    static final ResourceLocation COOKIE = new ResourceLocation("minecraft:cookie");

    @BeforeEach
    void newPlayer() {
        SoftHardcoreConfig.MAX_HEARTS.set(10);
        SoftHardcoreConfig.REROLLS_PER_HEART.set(5);
        SoftHardcoreConfig.RESET_ON_DEATH.set(true);
        set("food_pool", DEFAULT_POOL);
        // This player has not logged in yet; tests call join() to initialize its progress.
        player = new ServerPlayer();
        // Tests bypass main's loop, which would otherwise copy the mode to the client.
        Minecraft.m_91087_().f_91074_.gameType = GameType.SURVIVAL;
        // Null means the client has received nothing.
        ClientDataCache.setData(null);
    }

    static PlayerProgressData data() {
        return player.getCapability(SoftHardcoreCapability.PLAYER_PROGRESS).resolve().orElseThrow();
    }

    static String saved(PlayerProgressData data) {
        return data.currentMaxHearts + " " + data.rerollCounter + " " + Arrays.toString(data.subProgress)
                + Arrays.toString(data.currentFoods) + Arrays.toString(data.previousFoods);
    }

    /** One heart below the maximum, the targets being the two foods of the pool: apple (eat 2) and bread. */
    static void belowMaxWithAppleAndBread() {
        set("food_pool", List.of("minecraft:apple,1,2", "minecraft:bread"));
        // Login gives 10 hearts and death takes one (reset_on_death is true), leaving 9; a
        // two-entry pool makes both foods the targets.
        join();
        die();
    }

    /** The stack the inventory shows for a target of belowMaxWithAppleAndBread(). */
    static String shown(int slot) {
        // The amounts come from the pool entries: apple 2, bread the default 1.
        return data().currentFoods[slot].equals(APPLE) ? "2 apple" : "1 bread";
    }
}

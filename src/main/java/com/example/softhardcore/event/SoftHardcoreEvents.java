/*
 * Server-side Forge handlers that run the heart mechanic. They attach the progress capability to
 * players and copy it across clones. On death they take away a heart and may reroll the target
 * foods. Eating one of the two tracked foods adds progress, which leads to rerolls and then to
 * hearts, while the Items.f_42437_ item grants a heart directly. A right-click hook starts use of
 * tracked items, and login, respawn and dimension changes reapply max health and sync the data to
 * the client. Handlers that read the foods call initPlayerData first, because fresh data still
 * holds EMPTY slots.
 */
package com.example.softhardcore.event;

import com.example.softhardcore.SoftHardcoreMod;
import com.example.softhardcore.config.SoftHardcoreConfig;
import com.example.softhardcore.data.PlayerProgressData;
import com.example.softhardcore.data.SoftHardcoreCapability;
import com.example.softhardcore.food.FoodPoolManager;
import com.example.softhardcore.network.SoftHardcoreNetworking;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SoftHardcoreMod.MODID)
public class SoftHardcoreEvents {

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only Player entities receive the provider, so other entities have no progress data.
        if (!(event.getObject() instanceof Player)) return;
        event.addCapability(
                new ResourceLocation(SoftHardcoreMod.MODID, "player_progress"),
                new SoftHardcoreCapability.Provider()
        );
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // The old entity's capabilities are revived so its data can be read; after the copy they
        // are invalidated again.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(SoftHardcoreCapability.PLAYER_PROGRESS).ifPresent(oldData -> {
            event.getEntity().getCapability(SoftHardcoreCapability.PLAYER_PROGRESS).ifPresent(newData -> {
                newData.copyFrom(oldData);
            });
        });
        event.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // Only the server-side player is handled, which keeps all changes on the server.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.m_7500_()) return;
        player.getCapability(SoftHardcoreCapability.PLAYER_PROGRESS).ifPresent(data -> {
            int configMax = SoftHardcoreConfig.MAX_HEARTS.get();
            // Initializing first means that a player who was never set up loses a heart from the
            // configured maximum; for example, 10 becomes 9.
            initPlayerData(player, data, configMax);
            data.loseHeart();

            // When the flag is false, the counter, the progress and the current foods carry over
            // the death unchanged. When it is true, the outgoing pair is stored in previousFoods
            // and passed to rollTwoFoods before the new pair replaces it.
            if (SoftHardcoreConfig.RESET_ON_DEATH.get()) {
                data.rerollCounter = 0;
                data.resetSubProgress();
                data.previousFoods[0] = data.currentFoods[0];
                data.previousFoods[1] = data.currentFoods[1];
                ResourceLocation[] newFoods = FoodPoolManager.rollTwoFoods(data.previousFoods, player.m_217043_());
                data.currentFoods[0] = newFoods[0];
                data.currentFoods[1] = newFoods[1];
            }
        });
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.m_7500_()) return;
        player.getCapability(SoftHardcoreCapability.PLAYER_PROGRESS).ifPresent(data -> {
            int configMax = SoftHardcoreConfig.MAX_HEARTS.get();
            initPlayerData(player, data, configMax);
            // The death handler does not touch health or sync, so the reduced heart count is
            // applied here. At zero hearts the player is switched to spectator.
            applyMaxHealth(player, data);
            if (data.isSpectator()) {
                player.m_143403_(GameType.SPECTATOR);
            }
            SoftHardcoreNetworking.syncToClient(player);
        });
    }

    @SubscribeEvent
    public static void onFoodEaten(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.m_7500_()) return;
        ItemStack stack = event.getItem();
        if (!stack.m_41614_()) return;
        ResourceLocation itemId = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        int configMax = SoftHardcoreConfig.MAX_HEARTS.get();

        player.getCapability(SoftHardcoreCapability.PLAYER_PROGRESS).ifPresent(data -> {
            initPlayerData(player, data, configMax);

            // The Items.f_42437_ item never counts as a tracked food. Below the cap it grants a
            // heart directly, resets progress, rerolls both foods without changing rerollCounter,
            // and applies and syncs the result. At the cap it does nothing.
            if (stack.m_41720_() == Items.f_42437_) {
                if (!data.isAtMaxHearts(configMax)) {
                    data.gainHeart(configMax);
                    data.resetSubProgress();
                    data.previousFoods[0] = data.currentFoods[0];
                    data.previousFoods[1] = data.currentFoods[1];
                    ResourceLocation[] newFoods = FoodPoolManager.rollTwoFoods(data.previousFoods, player.m_217043_());
                    data.currentFoods[0] = newFoods[0];
                    data.currentFoods[1] = newFoods[1];
                    applyMaxHealth(player, data);
                    SoftHardcoreNetworking.syncToClient(player);
                }
                return;
            }

            // At the cap, tracked foods no longer count.
            if (data.isAtMaxHearts(configMax)) return;

            int matchedSlot = -1;
            // Slot 0 is checked first, so if both slots hold the same item, only slot 0 gains
            // progress.
            if (itemId.equals(data.currentFoods[0])) {
                matchedSlot = 0;
            } else if (itemId.equals(data.currentFoods[1])) {
                matchedSlot = 1;
            }

            if (matchedSlot == -1) return;

            data.subProgress[matchedSlot]++;
            int required = FoodPoolManager.getRequiredAmount(data.currentFoods[matchedSlot]);

            // Any completion clears both slots' progress. For example, with a required amount of
            // 3, the third matching meal triggers the reroll, even if the other slot was partway
            // done.
            if (data.subProgress[matchedSlot] >= required) {
                data.rerollCounter++;
                data.resetSubProgress();
                data.previousFoods[0] = data.currentFoods[0];
                data.previousFoods[1] = data.currentFoods[1];
                ResourceLocation[] newFoods = FoodPoolManager.rollTwoFoods(data.previousFoods, player.m_217043_());
                data.currentFoods[0] = newFoods[0];
                data.currentFoods[1] = newFoods[1];

                // With REROLLS_PER_HEART at 5, the fifth completion brings the counter to 5; a
                // heart is granted and the counter returns to 0.
                int rerollsNeeded = SoftHardcoreConfig.REROLLS_PER_HEART.get();
                if (data.rerollCounter >= rerollsNeeded) {
                    data.gainHeart(configMax);
                    data.rerollCounter = 0;
                }
                applyMaxHealth(player, data);
            }

            // Syncs after every matching meal, even one that does not complete a slot.
            SoftHardcoreNetworking.syncToClient(player);
        });
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.m_7500_()) return;

        player.getCapability(SoftHardcoreCapability.PLAYER_PROGRESS).ifPresent(data -> {
            int configMax = SoftHardcoreConfig.MAX_HEARTS.get();
            // At the cap, right-clicks are left to the default handling.
            if (data.isAtMaxHearts(configMax)) return;

            ItemStack held = player.m_21120_(event.getHand());
            ResourceLocation itemId = BuiltInRegistries.f_257033_.m_7981_(held.m_41720_());
            boolean isTracked = itemId.equals(data.currentFoods[0]) || itemId.equals(data.currentFoods[1]);
            boolean isEGA = held.m_41720_() == Items.f_42437_;

            if (isTracked || isEGA) {
                // When both checks on the held stack and the player pass, the handler starts use
                // through m_6672_ and cancels the event with CONSUME, so Forge does not continue
                // the normal right-click handling.
                if (held.m_41614_() && !player.m_36391_(false)) {
                    player.m_6672_(event.getHand());
                    event.setCancellationResult(InteractionResult.CONSUME);
                    event.setCanceled(true);
                }
            }
        });
    }

    @SubscribeEvent
    public static void onPlayerLogIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        player.getCapability(SoftHardcoreCapability.PLAYER_PROGRESS).ifPresent(data -> {
            int configMax = SoftHardcoreConfig.MAX_HEARTS.get();
            initPlayerData(player, data, configMax);
            applyMaxHealth(player, data);
            // Unlike respawn, which returns early when m_7500_ is true, login still initializes,
            // applies health and syncs, and only skips the switch to spectator.
            if (data.isSpectator() && !player.m_7500_()) {
                player.m_143403_(GameType.SPECTATOR);
            }
            SoftHardcoreNetworking.syncToClient(player);
        });
    }

    @SubscribeEvent
    public static void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // A dimension change only reapplies the stored heart count and syncs; no initialization
        // runs here.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        player.getCapability(SoftHardcoreCapability.PLAYER_PROGRESS).ifPresent(data -> {
            applyMaxHealth(player, data);
            SoftHardcoreNetworking.syncToClient(player);
        });
    }

    /**
     * Runs only while a food slot is EMPTY. It sets the hearts to configMax and rolls a pair with
     * no previous foods, leaving rerollCounter and subProgress as they are.
     */
    private static void initPlayerData(ServerPlayer player, PlayerProgressData data, int configMax) {
        if (data.needsInit()) {
            data.currentMaxHearts = configMax;
            ResourceLocation[] foods = FoodPoolManager.rollTwoFoods(null, player.m_217043_());
            data.currentFoods[0] = foods[0];
            data.currentFoods[1] = foods[1];
        }
    }

    /**
     * Sets the base value of the Attributes.f_22276_ instance to twice the heart count; for
     * example, 7 hearts gives 14. The handler then lowers the player's value through m_21153_
     * whenever m_21223_ exceeds m_21233_.
     */
    private static void applyMaxHealth(ServerPlayer player, PlayerProgressData data) {
        AttributeInstance attr = player.m_21051_(Attributes.f_22276_);
        if (attr != null) {
            attr.m_22100_(data.currentMaxHearts * 2);
            if (player.m_21223_() > player.m_21233_()) {
                player.m_21153_(player.m_21233_());
            }
        }
    }
}

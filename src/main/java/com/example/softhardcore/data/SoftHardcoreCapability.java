/*
 * Declares the player progress capability and the provider attached to each player. The Provider
 * owns a single PlayerProgressData that starts from createDefault, exposes it through one
 * LazyOptional, and saves and loads its fields in a CompoundTag using the same key names as CODEC.
 * Event handlers reach that same instance through PLAYER_PROGRESS, so their changes are what
 * serializeNBT writes.
 */
package com.example.softhardcore.data;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SoftHardcoreCapability {

    /**
     * The capability is resolved from the token's type, and register declares PlayerProgressData
     * when RegisterCapabilitiesEvent fires.
     */
    public static final Capability<PlayerProgressData> PLAYER_PROGRESS =
            CapabilityManager.get(new CapabilityToken<>() {});

    public static void register(RegisterCapabilitiesEvent event) {
        event.register(PlayerProgressData.class);
    }

    public static class Provider implements ICapabilityProvider, INBTSerializable<CompoundTag> {

        /**
         * Begins with 10 hearts and EMPTY foods until deserializeNBT or initPlayerData replaces
         * them.
         */
        private final PlayerProgressData data = PlayerProgressData.createDefault();
        /**
         * Wraps the same data instance for every lookup, so changes made through the capability
         * are the ones serialized.
         */
        private final LazyOptional<PlayerProgressData> opt = LazyOptional.of(() -> data);

        @NotNull
        @Override
        public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
            // Returns opt only when cap is PLAYER_PROGRESS; any other capability gets an empty
            // result.
            return PLAYER_PROGRESS.orEmpty(cap, opt);
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("currentMaxHearts", data.currentMaxHearts);
            tag.m_128405_("rerollCounter", data.rerollCounter);
            tag.m_128405_("subProgress0", data.subProgress[0]);
            tag.m_128405_("subProgress1", data.subProgress[1]);
            // A null food slot writes no key, so on load that slot comes back as EMPTY.
            if (data.currentFoods[0] != null) tag.m_128359_("food0", data.currentFoods[0].toString());
            if (data.currentFoods[1] != null) tag.m_128359_("food1", data.currentFoods[1].toString());
            if (data.previousFoods[0] != null) tag.m_128359_("prevFood0", data.previousFoods[0].toString());
            if (data.previousFoods[1] != null) tag.m_128359_("prevFood1", data.previousFoods[1].toString());
            return tag;
        }

        @Override
        public void deserializeNBT(CompoundTag tag) {
            data.currentMaxHearts = tag.m_128451_("currentMaxHearts");
            data.rerollCounter = tag.m_128451_("rerollCounter");
            data.subProgress[0] = tag.m_128451_("subProgress0");
            data.subProgress[1] = tag.m_128451_("subProgress1");
            // When a food key is absent, the slot falls back to EMPTY, which makes needsInit true.
            // The next handler that calls initPlayerData then rolls new foods and resets the
            // hearts to the configured maximum.
            data.currentFoods[0] = tag.m_128441_("food0") ? new ResourceLocation(tag.m_128461_("food0")) : PlayerProgressData.EMPTY;
            data.currentFoods[1] = tag.m_128441_("food1") ? new ResourceLocation(tag.m_128461_("food1")) : PlayerProgressData.EMPTY;
            data.previousFoods[0] = tag.m_128441_("prevFood0") ? new ResourceLocation(tag.m_128461_("prevFood0")) : PlayerProgressData.EMPTY;
            data.previousFoods[1] = tag.m_128441_("prevFood1") ? new ResourceLocation(tag.m_128461_("prevFood1")) : PlayerProgressData.EMPTY;
        }
    }
}

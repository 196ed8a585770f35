// Stand-in for Minecraft's Entity with Forge's capability provider.
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;
    private boolean capabilitiesValid = true;
    private final RandomSource random = RandomSource.m_216327_();

    protected Entity() {
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = event.getCapabilities();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (capabilitiesValid) {
            for (ICapabilityProvider provider : capabilities.values()) {
                LazyOptional<T> found = provider.getCapability(cap, side);
                if (found.isPresent()) return found;
            }
        }
        return LazyOptional.empty();
    }

    /** The game invalidates the capabilities of an entity it removes. */
    public void invalidateCaps() {
        // Only flips the flag, so no listener runs. Forge also runs the invalidation listeners
        // added through the attach event.
        capabilitiesValid = false;
    }

    public void reviveCaps() {
        capabilitiesValid = true;
    }

    public RandomSource m_217043_() { // getRandom
        return random;
    }

    /** The serializable providers, as the game saves them with the entity. */
    public CompoundTag serializeCaps() {
        CompoundTag tag = new CompoundTag();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable) tag.m_128365_(key.toString(), serializable.serializeNBT());
        });
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void deserializeCaps(CompoundTag tag) {
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable && tag.m_128441_(key.toString())) {
                ((INBTSerializable<CompoundTag>) serializable).deserializeNBT(tag.m_128469_(key.toString()));
            }
        });
    }
}

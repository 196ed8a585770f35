// Stand-in for Minecraft's BuiltInRegistries: the item registry.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class BuiltInRegistries {
    public static final DefaultedRegistry<Item> f_257033_ = new DefaultedRegistry<>(new ResourceLocation("minecraft", "air")); // ITEM

    static {
        // the vanilla items register themselves when Items loads, as the game's bootstrap does
        Item air = Items.f_41852_;
    }
}

// Stand-in for Minecraft's Items: air, the enchanted golden apple,
// the foods of Soft Hardcore's default pool and one item that is not food.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item f_41852_ = register("air", false); // AIR
    /** ENCHANTED_GOLDEN_APPLE */
    public static final Item f_42437_ = register("enchanted_golden_apple", true);
    public static final Item f_42398_ = register("stick", false); // STICK

    static {
        for (String food : ("cooked_beef cooked_porkchop cooked_chicken cooked_mutton cooked_rabbit cooked_cod"
                + " cooked_salmon apple bread carrot baked_potato beetroot melon_slice sweet_berries glow_berries"
                + " dried_kelp chorus_fruit mushroom_stew rabbit_stew beetroot_soup cookie pumpkin_pie rotten_flesh"
                + " spider_eye poisonous_potato pufferfish tropical_fish honey_bottle golden_carrot").split(" ")) {
            register(food, true);
        }
    }

    private static Item register(String path, boolean edible) {
        Item item = new Item(edible);
        BuiltInRegistries.f_257033_.register(new ResourceLocation("minecraft", path), item);
        return item;
    }
}

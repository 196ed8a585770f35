/*
 * Builds the mod's Forge config spec with two sections: "general" holds the heart cap, the number
 * of completions per heart and the reset-on-death flag, and "food_pool" holds a list of food entry
 * strings. All value handles come from one builder inside the static initializer, and SPEC is
 * built only after every define call, so the handles and SPEC are ready together once the class is
 * loaded.
 */
package com.example.softhardcore.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class SoftHardcoreConfig {

    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue MAX_HEARTS;
    public static final ForgeConfigSpec.IntValue REROLLS_PER_HEART;
    public static final ForgeConfigSpec.BooleanValue RESET_ON_DEATH;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> FOOD_POOL;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.comment("Soft Hardcore configuration");

        // Values defined between push and pop are stored under the "general" path, and pop returns
        // the builder to the top level before the food_pool section opens.
        builder.push("general");

        MAX_HEARTS = builder
                .comment("Maximum number of hearts a player can have")
                .defineInRange("max_hearts", 10, 1, 100);

        REROLLS_PER_HEART = builder
                .comment("Number of food completions required to regain one heart")
                .defineInRange("rerolls_per_heart", 5, 1, 1000);

        RESET_ON_DEATH = builder
                .comment("If true, sub-progress resets and food options reroll on death")
                .define("reset_on_death", true);

        builder.pop();

        builder.comment("Food pool entries in format: item_id,weight,amount");
        builder.push("food_pool");

        // The list may be empty, but the validator only checks that each element is a non-blank
        // String, so an entry such as "a,b,c" passes here even though its weight and amount are
        // not numbers.
        FOOD_POOL = builder
                .comment("Each entry is \"modid:item_id,weight,amount\" (weight and amount default to 1 if omitted)")
                .defineListAllowEmpty("entries",
                        SoftHardcoreConfig::defaultFoodPool,
                        obj -> obj instanceof String s && !s.isBlank());

        builder.pop();

        SPEC = builder.build();
    }

    /**
     * Builds a new mutable list on each call, holding 29 vanilla foods, each with weight 1 and
     * amount 1.
     */
    private static List<String> defaultFoodPool() {
        List<String> pool = new ArrayList<>();
        pool.add("minecraft:cooked_beef,1,1");
        pool.add("minecraft:cooked_porkchop,1,1");
        pool.add("minecraft:cooked_chicken,1,1");
        pool.add("minecraft:cooked_mutton,1,1");
        pool.add("minecraft:cooked_rabbit,1,1");
        pool.add("minecraft:cooked_cod,1,1");
        pool.add("minecraft:cooked_salmon,1,1");
        pool.add("minecraft:apple,1,1");
        pool.add("minecraft:bread,1,1");
        pool.add("minecraft:carrot,1,1");
        pool.add("minecraft:baked_potato,1,1");
        pool.add("minecraft:beetroot,1,1");
        pool.add("minecraft:melon_slice,1,1");
        pool.add("minecraft:sweet_berries,1,1");
        pool.add("minecraft:glow_berries,1,1");
        pool.add("minecraft:dried_kelp,1,1");
        pool.add("minecraft:chorus_fruit,1,1");
        pool.add("minecraft:mushroom_stew,1,1");
        pool.add("minecraft:rabbit_stew,1,1");
        pool.add("minecraft:beetroot_soup,1,1");
        pool.add("minecraft:cookie,1,1");
        pool.add("minecraft:pumpkin_pie,1,1");
        pool.add("minecraft:rotten_flesh,1,1");
        pool.add("minecraft:spider_eye,1,1");
        pool.add("minecraft:poisonous_potato,1,1");
        pool.add("minecraft:pufferfish,1,1");
        pool.add("minecraft:tropical_fish,1,1");
        pool.add("minecraft:honey_bottle,1,1");
        pool.add("minecraft:golden_carrot,1,1");
        return pool;
    }
}

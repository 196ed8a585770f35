/*
 * Parses configured food-pool strings into id/weight/amount entries kept in a static cache, and
 * answers lookups and random draws from that cache. getPool builds the cache lazily through
 * reloadPool on first use, and invalidateCache drops it so the next lookup rereads the config.
 * getRequiredAmount and isInPool scan the cached list in order. rollTwoFoods draws one id with
 * weightedPick from the pool minus excluded ids, then draws a second from what remains after
 * removing the first pick.
 */
package com.example.softhardcore.food;

import com.example.softhardcore.config.SoftHardcoreConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

/**
 * 食物池管理器 — 从配置读取食物列表并提供随机抽取逻辑。
 */
public class FoodPoolManager {

    /**
     * 食物池条目。
     */
    public record FoodEntry(ResourceLocation id, int weight, int amount) {}

    /** 解析后的食物池缓存，避免每次抽取都重新解析配置字符串 */
    private static List<FoodEntry> cachedPool = null;

    /**
     * 获取（或构建）缓存的食物池。
     */
    public static List<FoodEntry> getPool() {
        if (cachedPool == null) {
            reloadPool();
        }
        return cachedPool;
    }

    /**
     * 从配置重新加载食物池缓存。
     */
    public static void reloadPool() {
        // The new list is assigned before parsing, so if a later entry throws, the cache keeps the
        // entries parsed before it.
        cachedPool = new ArrayList<>();
        List<? extends String> raw = SoftHardcoreConfig.FOOD_POOL.get();
        for (String entry : raw) {
            // An entry is "id,weight,amount"; for example "minecraft:apple,3,2" gives weight 3 and
            // amount 2, while "minecraft:bread" gives weight 1 and amount 1.
            String[] parts = entry.split(",");
            if (parts.length < 1) continue;
            ResourceLocation id = new ResourceLocation(parts[0].trim());
            // A non-numeric weight or amount throws NumberFormatException out of reloadPool.
            int weight = parts.length >= 2 ? Integer.parseInt(parts[1].trim()) : 1;
            int amount = parts.length >= 3 ? Integer.parseInt(parts[2].trim()) : 1;
            cachedPool.add(new FoodEntry(id, weight, amount));
        }
    }

    /**
     * 使缓存失效，下次访问时重新加载。
     */
    public static void invalidateCache() {
        cachedPool = null;
    }

    /**
     * 查询指定食物所需的 amount（消耗份数），如果不在池中则返回 1。
     */
    public static int getRequiredAmount(ResourceLocation foodId) {
        // If an id appears more than once, the first entry's amount wins; ids not in the pool need
        // 1.
        for (FoodEntry entry : getPool()) {
            if (entry.id().equals(foodId)) return entry.amount();
        }
        return 1;
    }

    /**
     * 判断某食物是否在池中。
     */
    public static boolean isInPool(ResourceLocation foodId) {
        for (FoodEntry entry : getPool()) {
            if (entry.id().equals(foodId)) return true;
        }
        return false;
    }

    /**
     * 从池中不重复地随机抽取 2 个食物 ID。
     * @param exclude 已经存在的条目，这里尽量避免重复。
     */
    public static ResourceLocation[] rollTwoFoods(ResourceLocation[] exclude, RandomSource random) {
        List<FoodEntry> pool = getPool();

        // An empty pool yields the fixed apple and bread pair, and a one-entry pool yields that
        // entry's id twice.
        if (pool.size() < 2) {
            if (pool.isEmpty()) {
                return new ResourceLocation[]{
                        new ResourceLocation("minecraft", "apple"),
                        new ResourceLocation("minecraft", "bread")
                };
            }
            return new ResourceLocation[]{
                    pool.get(0).id(),
                    pool.get(0).id()
            };
        }

        // 过滤出不在 exclude 中的食物
        List<FoodEntry> filtered;
        // Exclusion only applies when exclude is non-null and the pool has more than four entries;
        // null elements of exclude are skipped.
        if (exclude != null && pool.size() > 4) {
            filtered = new ArrayList<>(pool);
            filtered.removeIf(e -> {
                for (ResourceLocation ex : exclude) {
                    if (ex != null && e.id().equals(ex)) return true;
                }
                return false;
            });
            // If exclusion leaves fewer than two entries, the full pool is used instead, so an
            // excluded id can come back.
            if (filtered.size() < 2) filtered = new ArrayList<>(pool);
        } else {
            filtered = new ArrayList<>(pool);
        }

        ResourceLocation first = weightedPick(filtered, random);

        // 排除第一个再次随机
        List<FoodEntry> secondPool = new ArrayList<>(filtered);
        // This removes every entry with the first id, including duplicates, so the two results
        // differ whenever the pool holds two distinct ids.
        secondPool.removeIf(e -> e.id().equals(first));
        // If the filtered list held only the first id, retry against the full pool minus that id.
        if (secondPool.isEmpty()) {
            secondPool = new ArrayList<>(pool);
            secondPool.removeIf(e -> e.id().equals(first));
        }
        // This is reached only when every pool entry shares one id.
        if (secondPool.isEmpty()) {
            return new ResourceLocation[]{first, first};
        }
        ResourceLocation second = weightedPick(secondPool, random);
        return new ResourceLocation[]{first, second};
    }

    /**
     * 基于权重随机选择一个食物。
     */
    private static ResourceLocation weightedPick(List<FoodEntry> pool, RandomSource random) {
        int totalWeight = 0;
        for (FoodEntry e : pool) {
            totalWeight += e.weight();
        }
        // When weights sum to zero or less, pick by index with no weighting.
        if (totalWeight <= 0) {
            return pool.get(random.m_188503_(pool.size())).id();
        }
        // With weights 3 and 1, rolls 0 to 2 fall below the running total 3 and pick the first
        // entry, and roll 3 falls below 4 and picks the second.
        int roll = random.m_188503_(totalWeight);
        int cumulative = 0;
        for (FoodEntry e : pool) {
            cumulative += e.weight();
            if (roll < cumulative) {
                return e.id();
            }
        }
        // Reached when no running total exceeds the roll, for example when negative weights lower
        // later totals.
        return pool.get(pool.size() - 1).id();
    }
}

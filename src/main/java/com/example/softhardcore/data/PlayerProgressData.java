/*
 * Holds one player's progress: the current heart cap, the count of completed food pairs, a
 * progress count for each of two target foods, and the pair that was current before the last roll.
 * CODEC maps all eight values, while the capability provider and the event handlers read and write
 * the public fields directly. EMPTY marks an unfilled food slot, and needsInit reports any slot
 * still holding it so that the handlers can roll foods before using the data.
 */
package com.example.softhardcore.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.ResourceLocation;

public class PlayerProgressData {

    /**
     * apply passes the decoded fields to the constructor by position, so the order of the group
     * entries must match the constructor's parameter order.
     */
    public static final Codec<PlayerProgressData> CODEC =
            RecordCodecBuilder.create(instance -> instance.group(
                    Codec.INT.fieldOf("currentMaxHearts").forGetter(d -> d.currentMaxHearts),
                    Codec.INT.fieldOf("rerollCounter").forGetter(d -> d.rerollCounter),
                    Codec.INT.fieldOf("subProgress0").forGetter(d -> d.subProgress[0]),
                    Codec.INT.fieldOf("subProgress1").forGetter(d -> d.subProgress[1]),
                    ResourceLocation.f_135803_.fieldOf("food0").forGetter(d -> d.currentFoods[0]),
                    ResourceLocation.f_135803_.fieldOf("food1").forGetter(d -> d.currentFoods[1]),
                    ResourceLocation.f_135803_.fieldOf("prevFood0").forGetter(d -> d.previousFoods[0]),
                    ResourceLocation.f_135803_.fieldOf("prevFood1").forGetter(d -> d.previousFoods[1])
            ).apply(instance, PlayerProgressData::new));

    /**
     * Counted in whole hearts; applyMaxHealth doubles it to get the attribute value.
     */
    public int currentMaxHearts;
    public int rerollCounter;
    /**
     * Fixed at length two; index 0 and index 1 track the matching slots of currentFoods.
     */
    public int[] subProgress = new int[2];
    public ResourceLocation[] currentFoods = new ResourceLocation[2];
    public ResourceLocation[] previousFoods = new ResourceLocation[2];

    /**
     * Marks a food slot that has not been rolled yet; needsInit compares against it with equals.
     */
    public static final ResourceLocation EMPTY = new ResourceLocation("minecraft", "air");

    public PlayerProgressData(int maxHearts, int rerollCounter, int sub0, int sub1,
                              ResourceLocation f0, ResourceLocation f1,
                              ResourceLocation pf0, ResourceLocation pf1) {
        this.currentMaxHearts = maxHearts;
        this.rerollCounter = rerollCounter;
        this.subProgress[0] = sub0;
        this.subProgress[1] = sub1;
        this.currentFoods[0] = f0;
        this.currentFoods[1] = f1;
        this.previousFoods[0] = pf0;
        this.previousFoods[1] = pf1;
    }

    /**
     * Progress and the counter start at 0 and all four foods start as EMPTY, so needsInit returns
     * true until the foods are rolled.
     */
    public static PlayerProgressData createDefault(int maxHearts) {
        return new PlayerProgressData(maxHearts, 0, 0, 0, EMPTY, EMPTY, EMPTY, EMPTY);
    }

    public static PlayerProgressData createDefault() {
        // Uses a fixed 10 rather than the config; initPlayerData later overwrites the hearts with
        // the configured maximum while the foods are still EMPTY.
        return createDefault(10);
    }

    /**
     * Gives the copy its own arrays, but the ResourceLocation references are shared with the
     * source.
     */
    public PlayerProgressData copy() {
        return new PlayerProgressData(currentMaxHearts, rerollCounter,
                subProgress[0], subProgress[1],
                currentFoods[0], currentFoods[1],
                previousFoods[0], previousFoods[1]);
    }

    /**
     * Writes element by element into the existing arrays, so any reference held to this object or
     * its arrays stays valid.
     */
    public void copyFrom(PlayerProgressData other) {
        this.currentMaxHearts = other.currentMaxHearts;
        this.rerollCounter = other.rerollCounter;
        this.subProgress[0] = other.subProgress[0];
        this.subProgress[1] = other.subProgress[1];
        this.currentFoods[0] = other.currentFoods[0];
        this.currentFoods[1] = other.currentFoods[1];
        this.previousFoods[0] = other.previousFoods[0];
        this.previousFoods[1] = other.previousFoods[1];
    }

    public boolean needsInit() {
        // Both slots must be non-null, because equals is called on each one.
        return currentFoods[0].equals(EMPTY) || currentFoods[1].equals(EMPTY);
    }

    public boolean isAtMaxHearts(int configMax) {
        // Uses >= so that a value left above a lowered config maximum still counts as full.
        return this.currentMaxHearts >= configMax;
    }

    public boolean isSpectator() {
        // Zero hearts, or any negative value, counts as out.
        return this.currentMaxHearts <= 0;
    }

    /**
     * Stops at 0, so repeated deaths at zero hearts never make the count negative.
     */
    public void loseHeart() {
        if (this.currentMaxHearts > 0) {
            this.currentMaxHearts--;
        }
    }

    /**
     * Returns false and leaves the count unchanged at the cap; for example, 10 stays 10 when
     * configMax is 10.
     */
    public boolean gainHeart(int configMax) {
        if (this.currentMaxHearts < configMax) {
            this.currentMaxHearts++;
            return true;
        }
        return false;
    }

    public void resetSubProgress() {
        this.subProgress[0] = 0;
        this.subProgress[1] = 0;
    }
}

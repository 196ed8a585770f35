// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.Random;

@FunctionalInterface
public interface RandomSource {
    /** nextInt: from 0 (inclusive) to bound (exclusive) */
    int m_188503_(int bound);

    static RandomSource m_216327_() { // create
        return new Random()::nextInt;
    }
}

// Stand-in for Mojang's DataFixerUpper Codec: what building a record codec needs.
package com.mojang.serialization;

public interface Codec<A> {
    /**
     * Empty here; DataFixerUpper's INT reads and writes integers.
     */
    Codec<Integer> INT = new Codec<>() {};

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>();
    }
}

// Stand-in for Minecraft's FriendlyByteBuf: a byte buffer with a writer and a reader index.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    /**
     * Never grows past 65536 bytes, unlike the Netty buffer the game wraps.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf writeInt(int value) {
        bytes.putInt(writerIndex, value);
        writerIndex += 4;
        return this;
    }

    public int readInt() {
        if (readerIndex + 4 > writerIndex) throw new IndexOutOfBoundsException("readInt past the written bytes");
        int value = bytes.getInt(readerIndex);
        readerIndex += 4;
        return value;
    }

    /**
     * The length prefix is a four-byte int here, not Minecraft's VarInt.
     */
    public FriendlyByteBuf m_130085_(ResourceLocation id) { // writeResourceLocation
        byte[] utf = id.toString().getBytes(StandardCharsets.UTF_8);
        writeInt(utf.length);
        bytes.put(writerIndex, utf);
        writerIndex += utf.length;
        return this;
    }

    public ResourceLocation m_130281_() { // readResourceLocation
        byte[] utf = new byte[readInt()];
        bytes.get(readerIndex, utf);
        readerIndex += utf.length;
        return new ResourceLocation(new String(utf, StandardCharsets.UTF_8));
    }
}

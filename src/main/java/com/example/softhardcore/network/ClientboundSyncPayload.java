/*
 * Carries one player's progress snapshot, two food ids and their required amounts from server to
 * client. encode writes the fields in declaration order and decode reads them back in that same
 * order into the constructor, so the two must change together. handle queues storing the record in
 * ClientDataCache and marks the packet handled.
 */
package com.example.softhardcore.network;

import com.example.softhardcore.client.ClientDataCache;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

/**
 * 服务端 → 客户端：同步进度数据。
 * 包含实际的食物所需数量（由服务端权威查表得出）。
 */
public record ClientboundSyncPayload(
        int currentMaxHearts,
        int rerollCounter,
        int rerollsPerHeart,
        int configMaxHearts,
        int subProgress0,
        int subProgress1,
        ResourceLocation food0,
        ResourceLocation food1,
        int requiredAmount0,   // food0 所需数量
        int requiredAmount1    // food1 所需数量
) {
    /**
     * The wire layout is six ints, two food ids, then two ints, and decode reads exactly this
     * order.
     */
    public static void encode(ClientboundSyncPayload msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.currentMaxHearts());
        buf.writeInt(msg.rerollCounter());
        buf.writeInt(msg.rerollsPerHeart());
        buf.writeInt(msg.configMaxHearts());
        buf.writeInt(msg.subProgress0());
        buf.writeInt(msg.subProgress1());
        buf.m_130085_(msg.food0());
        buf.m_130085_(msg.food1());
        buf.writeInt(msg.requiredAmount0());   // 同步所需数量
        buf.writeInt(msg.requiredAmount1());
    }

    /**
     * Java evaluates constructor arguments left to right, so each read lines up with the matching
     * write in encode.
     */
    public static ClientboundSyncPayload decode(FriendlyByteBuf buf) {
        return new ClientboundSyncPayload(
                buf.readInt(),
                buf.readInt(),
                buf.readInt(),
                buf.readInt(),
                buf.readInt(),
                buf.readInt(),
                buf.m_130281_(),
                buf.m_130281_(),
                buf.readInt(),
                buf.readInt()
        );
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork runs setData on the main thread instead of the network thread.
        ctx.get().enqueueWork(() -> ClientDataCache.setData(this));
        ctx.get().setPacketHandled(true);
    }
}

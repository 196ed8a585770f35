/*
 * Creates one Forge SimpleChannel and uses it to push ClientboundSyncPayload to a single player.
 * register must run before any send so that message index 0 is bound to the payload's encode,
 * decode and handle. syncToClient reads the player's capability data and the current config
 * values, asks FoodPoolManager for each food's required amount, and sends the result to that
 * player alone.
 */
package com.example.softhardcore.network;

import com.example.softhardcore.SoftHardcoreMod;
import com.example.softhardcore.config.SoftHardcoreConfig;
import com.example.softhardcore.data.SoftHardcoreCapability;
import com.example.softhardcore.food.FoodPoolManager;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * 软硬核模式网络通信管理器 — 只负责服务端→客户端同步。
 */
public class SoftHardcoreNetworking {

    private static final String PROTOCOL_VERSION = "1";

    /**
     * A peer whose channel version string differs from PROTOCOL_VERSION is rejected on both client
     * and server.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(SoftHardcoreMod.MODID, "sync"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        // Index 0 is the only message on this channel, and the direction limits it to
        // server-to-client play traffic.
        CHANNEL.registerMessage(
                0,
                ClientboundSyncPayload.class,
                ClientboundSyncPayload::encode,
                ClientboundSyncPayload::decode,
                ClientboundSyncPayload::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
    }

    /**
     * 服务端：将玩家的进度数据同步到客户端。
     * 从 FoodPoolManager 查询真实所需数量，不依赖客户端计算。
     */
    public static void syncToClient(ServerPlayer player) {
        // A player without the capability gets no packet at all.
        player.getCapability(SoftHardcoreCapability.PLAYER_PROGRESS).ifPresent(data -> {
            // Config values are read on every send, so the client sees the values in effect at
            // that moment.
            int configMax = SoftHardcoreConfig.MAX_HEARTS.get();
            int rerollsPerHeart = SoftHardcoreConfig.REROLLS_PER_HEART.get();

            // Required amounts come from the server's pool, so a food that is not in the pool is
            // sent with amount 1.
            ClientboundSyncPayload payload = new ClientboundSyncPayload(
                    data.currentMaxHearts,
                    data.rerollCounter,
                    rerollsPerHeart,
                    configMax,
                    data.subProgress[0],
                    data.subProgress[1],
                    data.currentFoods[0],
                    data.currentFoods[1],
                    FoodPoolManager.getRequiredAmount(data.currentFoods[0]),
                    FoodPoolManager.getRequiredAmount(data.currentFoods[1])
            );
            // PacketDistributor.PLAYER delivers the payload only to this player's connection.
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), payload);
        });
    }
}

/*
 * Entry point of the mod, built once by the loader: its constructor registers the server config
 * spec and three listeners on the mod event bus. The listeners register the capability, register
 * networking during common setup, and invalidate the FoodPoolManager cache on every config event.
 */
package com.example.softhardcore;

import com.example.softhardcore.config.SoftHardcoreConfig;
import com.example.softhardcore.data.SoftHardcoreCapability;
import com.example.softhardcore.food.FoodPoolManager;
import com.example.softhardcore.network.SoftHardcoreNetworking;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(SoftHardcoreMod.MODID)
public class SoftHardcoreMod {
    public static final String MODID = "softhardcore";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public SoftHardcoreMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // SERVER configs are per world in Forge, so config values are only available once a world
        // or server has loaded them.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, SoftHardcoreConfig.SPEC);
        modBus.addListener(SoftHardcoreCapability::register);
        modBus.addListener(this::commonSetup);
        // The explicit ModConfigEvent parameter type sets the event this listener receives;
        // subclass events of ModConfigEvent, such as loading and reloading, reach it as well.
        modBus.addListener((ModConfigEvent event) -> FoodPoolManager.invalidateCache());
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        SoftHardcoreNetworking.register();
    }
}

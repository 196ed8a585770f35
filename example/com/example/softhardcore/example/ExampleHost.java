package com.example.softhardcore.example;

import com.example.softhardcore.SoftHardcoreMod;
import com.example.softhardcore.client.ClientDataCache;
import com.example.softhardcore.client.ClientEvents;
import com.example.softhardcore.client.SoftHardcoreJeiPlugin;
import com.example.softhardcore.config.SoftHardcoreConfig;
import com.example.softhardcore.data.PlayerProgressData;
import com.example.softhardcore.data.SoftHardcoreCapability;
import com.example.softhardcore.event.SoftHardcoreEvents;
import com.example.softhardcore.food.FoodPoolManager;
import com.mojang.blaze3d.platform.Window;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import mezz.jei.library.runtime.JeiRuntime;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The example host: does what Forge, the game and JEI do around Soft Hardcore, through the stand-in in stubs/,
 * and reads what the player does from standard input, one command a line.
 */
public class ExampleHost {

    static final String USAGE = "commands: join | eat <item id> | use <item id> | die | travel | rejoin"
            + " | mode <survival|creative> | set <key> <value...> | inventory <x> <y>";

    /**
     * The static block posts the loading events on this bus, and set() posts config reloads on it.
     */
    public static final IEventBus MOD_BUS = FMLJavaModLoadingContext.get().getModEventBus();
    public static final JeiRuntime JEI = new JeiRuntime();
    public static ServerPlayer player;

    static {
        // Forge constructs the mod, then posts the loading events on its bus
        new SoftHardcoreMod();
        // Posted after the mod is constructed, so the listeners it adds to MOD_BUS receive them;
        // capabilities are registered before setup and before any player exists.
        MOD_BUS.post(new RegisterCapabilitiesEvent());
        MOD_BUS.post(new FMLCommonSetupEvent());
        // @Mod.EventBusSubscriber: both classes on the game bus, this host being a client too
        MinecraftForge.EVENT_BUS.register(SoftHardcoreEvents.class);
        MinecraftForge.EVENT_BUS.register(ClientEvents.class);
        // JEI finds the @JeiPlugin class
        SoftHardcoreJeiPlugin plugin = new SoftHardcoreJeiPlugin();
        // Gui handlers are registered before the runtime is handed over, the order JEI itself
        // follows.
        plugin.registerGuiHandlers(JEI);
        plugin.onRuntimeAvailable(JEI);
        // one survival player on the server, and its client player
        player = new ServerPlayer();
        // The client player starts in survival; main copies the server player's game mode to it
        // after each command.
        Minecraft.m_91087_().f_91074_ = new LocalPlayer();
    }

    /**
     * Also called by rejoin() after the saved capability data is read, so the login listener must
     * keep progress that is already there.
     */
    public static void join() {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** The player finishes eating the item. */
    public static void eat(String itemId) {
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, stack(itemId)));
    }

    /** The player right-clicks with the item in hand and a full hunger bar; true when it starts eating it. */
    public static boolean use(String itemId) {
        player.m_5810_();
        // The bar is full so that, in the tests, only a target or the enchanted golden apple
        // starts being eaten.
        player.foodLevel = 20;
        player.m_21008_(InteractionHand.MAIN_HAND, stack(itemId));
        // post returns true when a listener canceled the event, and then the item is not used at
        // all.
        boolean canceled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
        // not canceled, the item's own use: food is eaten when the player can eat
        if (!canceled && player.m_21120_(InteractionHand.MAIN_HAND).m_41614_() && player.m_36391_(false)) {
            player.m_6672_(InteractionHand.MAIN_HAND);
        }
        return player.m_6117_();
    }

    /** The player dies and respawns: a new player entity replaces the removed one. */
    public static void die() {
        ServerPlayer old = player;
        // Posted on the old player while its capabilities still resolve, so the death listener can
        // change its progress.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(old));
        // Invalidated before Clone, as on a respawn in the game, so the Clone listener reads the
        // old player's data only after this.
        old.invalidateCaps();
        player = new ServerPlayer();
        // The mode is copied before Clone and respawn are posted, so their listeners see the old
        // player's mode.
        player.m_143403_(old.gameType);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
    }

    public static void travel() {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
    }

    /** The player logs out and in again: saved, then read into a new player entity. */
    public static void rejoin() {
        // Capabilities are read into the new entity before join(), so the login listener finds the
        // saved progress, not a fresh default.
        CompoundTag saved = player.serializeCaps();
        GameType gameType = player.gameType;
        player = new ServerPlayer();
        player.deserializeCaps(saved);
        // Restored before login; a saved player with zero hearts becomes spectator on login.
        player.m_143403_(gameType);
        join();
    }

    /** Sets a server config value and posts what Forge posts when the config is reloaded. */
    public static void set(String key, List<String> values) {
        // A bad number throws NumberFormatException, an IllegalArgumentException, and a missing
        // value throws IndexOutOfBoundsException; main catches both and prints the usage.
        switch (key) {
            case "max_hearts" -> SoftHardcoreConfig.MAX_HEARTS.set(Integer.parseInt(values.get(0)));
            case "rerolls_per_heart" -> SoftHardcoreConfig.REROLLS_PER_HEART.set(Integer.parseInt(values.get(0)));
            case "reset_on_death" -> SoftHardcoreConfig.RESET_ON_DEATH.set(Boolean.parseBoolean(values.get(0)));
            // Every remaining word is one pool entry, so an entry cannot contain spaces.
            case "food_pool" -> SoftHardcoreConfig.FOOD_POOL.set(values);
            default -> throw new IllegalArgumentException(key);
        }
        // The mod registers a single config; the reload lets it read the new values, the food pool
        // included, before the next roll.
        MOD_BUS.post(new ModConfigEvent.Reloading(ModLoadingContext.get().configs.get(0)));
    }

    /** Opens the survival inventory, draws it once with the mouse at the GUI-scaled point (x, y), then closes it. */
    public static List<String> inventory(int x, int y) {
        Minecraft minecraft = Minecraft.m_91087_();
        InventoryScreen screen = new InventoryScreen(minecraft.f_91074_);
        minecraft.m_91152_(screen);
        List<String> lines = new ArrayList<>();
        lines.add("slots: " + screen.m_6262_().f_38839_.size());
        Window window = minecraft.m_91268_();
        // The mouse field is in window pixels: GUI x times 854 / 427, so 260 becomes 520.0; y uses
        // 480 / 240.
        minecraft.f_91067_.f_91507_ = (double) x * window.m_85443_() / window.m_85445_();
        minecraft.f_91067_.f_91508_ = (double) y * window.m_85444_() / window.m_85446_();
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, x, y, 0);
        lines.addAll(graphics.calls);
        // JEI is asked at the same point, through the handler the plugin registered.
        lines.add("JEI: " + JEI.getClickableIngredientUnderMouse(screen, x, y)
                .map(ingredient -> ingredient.getIngredient() + " at " + ingredient.getArea()).orElse("nothing"));
        // Closing the screen lets the next call start over; the tests expect 48 slots while open
        // and 46 after, so the two target slots are taken away.
        minecraft.m_91152_(null);
        lines.add("slots after closing: " + screen.m_6262_().f_38839_.size());
        return lines;
    }

    private static ItemStack stack(String itemId) {
        return new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(itemId)), 1);
    }

    private static String state() {
        // Throws when the player has no progress capability.
        PlayerProgressData data = player.getCapability(SoftHardcoreCapability.PLAYER_PROGRESS).resolve().orElseThrow();
        return String.format("hearts %d/%d, health %.0f/%.0f, %s, %s %d/%d, %s %d/%d, completions %d/%d%nclient: %s",
                data.currentMaxHearts, SoftHardcoreConfig.MAX_HEARTS.get(), player.m_21223_(), player.m_21233_(),
                player.gameType.name().toLowerCase(),
                data.currentFoods[0], data.subProgress[0], FoodPoolManager.getRequiredAmount(data.currentFoods[0]),
                data.currentFoods[1], data.subProgress[1], FoodPoolManager.getRequiredAmount(data.currentFoods[1]),
                data.rerollCounter, SoftHardcoreConfig.REROLLS_PER_HEART.get(), ClientDataCache.getData());
    }

    public static void main(String[] args) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println(USAGE);
        for (String line; (line = in.readLine()) != null; ) {
            // A blank line gives the single word "", which falls to the default case and prints
            // the usage.
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "join" -> join();
                    case "eat" -> eat(words[1]);
                    case "use" -> System.out.println("started eating: " + use(words[1]));
                    case "die" -> die();
                    case "travel" -> travel();
                    case "rejoin" -> rejoin();
                    case "mode" -> player.m_143403_(GameType.valueOf(words[1].toUpperCase()));
                    case "set" -> set(words[1], List.of(words).subList(2, words.length));
                    case "inventory" -> inventory(Integer.parseInt(words[1]), Integer.parseInt(words[2])).forEach(System.out::println);
                    default -> throw new IllegalArgumentException(words[0]);
                }
            } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
                System.out.println(USAGE);
                continue;
            }
            // the game sends the player's game mode to its client
            Minecraft.m_91087_().f_91074_.gameType = player.gameType;
            System.out.println(state());
        }
    }
}

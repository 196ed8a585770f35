// Stand-in for Minecraft's Minecraft class: the client's player, font, mouse,
// window and open screen.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();

    public LocalPlayer f_91074_; // player
    public final Font f_91062_ = new Font(); // font
    public final MouseHandler f_91067_ = new MouseHandler(); // mouseHandler
    public Screen f_91080_; // screen
    private final Window window = new Window();

    public static Minecraft m_91087_() { // getInstance
        return instance;
    }

    public Window m_91268_() { // getWindow
        return window;
    }

    /**
     * Unlike Minecraft, the old screen's removed() is never called here.
     */
    public void m_91152_(Screen screen) { // setScreen: closes the open screen, then opens and initialises the new one
        if (f_91080_ != null) MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(f_91080_));
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
        }
    }
}

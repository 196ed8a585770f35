// Stand-in for Minecraft's Window: an 854 x 480 window at GUI scale 2.
package com.mojang.blaze3d.platform;

public class Window {
    /**
     * Fixed size and scale, unlike Minecraft, where they follow the real window and the GUI scale
     * option.
     */
    private final int width = 854;
    private final int height = 480;
    private final int guiScale = 2;

    public int m_85443_() { // getScreenWidth
        return width;
    }

    public int m_85444_() { // getScreenHeight
        return height;
    }

    public int m_85445_() { // getGuiScaledWidth
        return (width + guiScale - 1) / guiScale;
    }

    public int m_85446_() { // getGuiScaledHeight
        return (height + guiScale - 1) / guiScale;
    }
}

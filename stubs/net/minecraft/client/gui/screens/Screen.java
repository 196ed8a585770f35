// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;

public abstract class Screen {
    /** width, height: GUI-scaled */
    public int f_96543_;
    public int f_96544_;

    /**
     * The minecraft argument is ignored; Minecraft stores it in the screen.
     */
    public void m_6575_(Minecraft minecraft, int width, int height) { // init(Minecraft, int, int)
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() { // init()
    }
}

// Stand-in for Minecraft's MouseHandler: the mouse in window pixels.
package net.minecraft.client;

public class MouseHandler {
    /** xpos, ypos: set by the host where the game reads the system's mouse */
    public double f_91507_;
    public double f_91508_;

    public double m_91589_() { // xpos
        return f_91507_;
    }

    public double m_91594_() { // ypos
        return f_91508_;
    }
}

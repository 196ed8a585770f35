// Stand-in for Minecraft's AbstractContainerScreen:
// a 176 x 166 GUI centred on the screen; rendering posts Forge's background and foreground events.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T f_97732_; // menu
    protected int f_97735_; // leftPos, topPos
    protected int f_97736_;

    protected AbstractContainerScreen(T menu) {
        this.f_97732_ = menu;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - 176) / 2;
        f_97736_ = (f_96544_ - 166) / 2;
    }

    public T m_6262_() { // getMenu
        return f_97732_;
    }

    public int getGuiLeft() {
        return f_97735_;
    }

    public int getGuiTop() {
        return f_97736_;
    }

    /**
     * Only posts the two events. Minecraft's render also draws the background, slots, items and
     * tooltips between them.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { // render
        MinecraftForge.EVENT_BUS.post(new ContainerScreenEvent.Render.Background(this, graphics));
        MinecraftForge.EVENT_BUS.post(new ContainerScreenEvent.Render.Foreground(this, graphics));
    }
}

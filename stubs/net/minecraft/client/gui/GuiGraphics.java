// Stand-in for Minecraft's GuiGraphics: not a renderer, it records each
// call it gets as one line of text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Records only the arguments each call gets, so the text list is all it leaves. The font passed to
 * the two font-taking methods is not recorded.
 */
public class GuiGraphics {
    public final List<String> calls = new ArrayList<>();

    private void record(String call, Object... args) {
        calls.add(call + " " + Arrays.toString(args));
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, // blit
                          int textureWidth, int textureHeight) {
        record("blit", texture, x, y, u, v, width, height, textureWidth, textureHeight);
    }

    public void m_280588_(int minX, int minY, int maxX, int maxY) { // enableScissor
        record("enableScissor", minX, minY, maxX, maxY);
    }

    public void m_280618_() { // disableScissor
        record("disableScissor");
    }

    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) { // fill
        record("fill", minX, minY, maxX, maxY, Integer.toHexString(color));
    }

    public void m_280480_(ItemStack stack, int x, int y) { // renderItem
        record("renderItem", stack, x, y);
    }

    /**
     * Nothing is drawn here. Minecraft's renderItemDecorations draws the count and durability bar.
     */
    public void m_280370_(Font font, ItemStack stack, int x, int y) { // renderItemDecorations: the count
        record("renderItemDecorations", stack, x, y);
    }

    public void m_280153_(Font font, ItemStack stack, int x, int y) { // renderTooltip
        record("renderTooltip", stack, x, y);
    }
}

// Stand-in for Minecraft's Rect2i.
package net.minecraft.client.renderer;

/**
 * A record here; Minecraft's Rect2i is a mutable class.
 */
public record Rect2i(int x, int y, int width, int height) {
}

/*
 * Client-only inventory overlay: while the player inventory screen is open, two display slots
 * backed by a two-entry SimpleContainer are added to its menu through reflection and filled from
 * the cached sync payload. A reroll progress bar is drawn above them. onScreenInit adds the slots
 * once per menu and records that menu in menuWithSlots. onScreenClose strips the last two entries
 * from the slot list and from both tracking lists, then clears the record, so each close undoes
 * exactly one init. The render handlers refresh the container, draw frames, bar, items and a hover
 * tooltip, and createDisplayStack and the layout constants are shared with the JEI plugin.
 */
package com.example.softhardcore.client;

import com.example.softhardcore.SoftHardcoreMod;
import com.example.softhardcore.network.ClientboundSyncPayload;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SoftHardcoreMod.MODID, value = Dist.CLIENT)
public class ClientEvents {

    /** Holds the display ItemStacks backing the slots that are added to the
     *  inventory menu while the inventory screen is open. */
    private static final SimpleContainer displayContainer = new SimpleContainer(2);

    /**
     * Rebuilt on every injection, but always bound to indices 0 and 1 of the shared
     * displayContainer, so updateDisplayItems feeds whichever menu currently holds them.
     */
    private static DisplaySlot slot0;
    private static DisplaySlot slot1;

    /** Menu that currently has our slots added, or null */
    private static AbstractContainerMenu menuWithSlots = null;

    /**
     * Both bar textures are 32x5 and are drawn at the same spot, the full one over the empty one.
     */
    private static final ResourceLocation PROGBAR_EMPTY =
            new ResourceLocation(SoftHardcoreMod.MODID, "textures/gui/progbar_empty.png");
    private static final ResourceLocation PROGBAR_FULL =
            new ResourceLocation(SoftHardcoreMod.MODID, "textures/gui/progbar_full.png");

    // Layout constants — also used by SoftHardcoreJeiPlugin
    static final int SLOT0_X = 134;
    static final int SLOT1_X = 152;
    /**
     * Positions are relative to the GUI origin and mark where the item is drawn; each frame and
     * hitbox starts one pixel up and left and is 18 wide, so slot 0 covers x 133..150 and slot 1
     * covers x 151..168.
     */
    static final int SLOT_Y  = 62;

    /**
     * The bar spans y 55..59, just above the slot frames that start at y 61, and x 135..166.
     */
    private static final int BAR_X      = 135;
    private static final int BAR_Y      = 55;
    private static final int BAR_WIDTH  = 32;
    private static final int BAR_HEIGHT = 5;

    // Reflection for adding display slots and trimming the menu's tracking lists
    private static final Method ADD_SLOT_METHOD;
    /**
     * These are the menu's per-slot stack lists, one entry per slot index; they must shrink
     * together with the slot list when our slots are removed.
     */
    private static final Field LAST_SLOTS_FIELD;
    private static final Field REMOTE_SLOTS_FIELD;

    static {
        // Locals let each static final be assigned exactly once, even when a lookup throws.
        Method method = null;
        Field lastField = null;
        Field remoteField = null;
        try {
            method = AbstractContainerMenu.class.getDeclaredMethod("addSlot", Slot.class);
            method.setAccessible(true);

            lastField = AbstractContainerMenu.class.getDeclaredField("lastSlots");
            lastField.setAccessible(true);

            remoteField = AbstractContainerMenu.class.getDeclaredField("remoteSlots");
            remoteField.setAccessible(true);
        } catch (Exception e) {
            // A throw leaves that lookup and every later one null; init skips injection only when
            // ADD_SLOT_METHOD is null, and close skips each list whose field is null.
            SoftHardcoreMod.LOGGER.error("Failed to set up reflection for display slots", e);
        }
        ADD_SLOT_METHOD = method;
        LAST_SLOTS_FIELD = lastField;
        REMOTE_SLOTS_FIELD = remoteField;
    }

    /**
     * All three must hold: the ClientDataCache UI flag, a present local player, and m_7500_
     * returning false for that player.
     */
    private static boolean shouldShow() {
        if (!ClientDataCache.shouldShowUI()) return false;
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        return player != null && !player.m_7500_();
    }

    // --- Event handlers ---

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof InventoryScreen screen)) return;
        if (ADD_SLOT_METHOD == null) return;

        // Check if this is a new menu instance
        AbstractContainerMenu menu = screen.m_6262_();
        // Init can fire again for the same screen and menu (for example after a resize); this
        // identity check stops a second pair of slots from being added.
        if (menu == menuWithSlots) return;

        // Add our display slots to the new menu
        try {
            slot0 = new DisplaySlot(displayContainer, 0, SLOT0_X, SLOT_Y);
            slot1 = new DisplaySlot(displayContainer, 1, SLOT1_X, SLOT_Y);
            // addSlot appends, so these two become the last entries of the menu; onScreenClose
            // depends on that when it removes from the end.
            ADD_SLOT_METHOD.invoke(menu, slot0);
            ADD_SLOT_METHOD.invoke(menu, slot1);
            // Set only after both invokes succeed.
            menuWithSlots = menu;

            // Populate with current data
            ClientboundSyncPayload data = ClientDataCache.getData();
            // Before the first sync arrives there is no payload, and the container keeps whatever
            // stacks it held before.
            if (data != null) {
                updateDisplayItems(data);
            }
        } catch (Exception e) {
            SoftHardcoreMod.LOGGER.warn("Failed to add display slots to inventory", e);
            menuWithSlots = null;
        }
    }

    @SubscribeEvent
    public static void onScreenClose(ScreenEvent.Closing event) {
        if (!(event.getScreen() instanceof InventoryScreen screen)) return;
        // If nothing was injected, there is nothing to strip.
        if (menuWithSlots == null) return;

        try {
            AbstractContainerMenu menu = screen.m_6262_();
            int size = menu.f_38839_.size();

            // Remove the last 2 slots we added
            if (size >= 2) {
                // The higher index is removed first so the lower one still points at the right
                // entry; with size 48, entries 47 and then 46 go, while removing 46 first would
                // shift the old 47 down and make remove(47) throw.
                menu.f_38839_.remove(size - 1);
                menu.f_38839_.remove(size - 2);
            }

            // Remove from tracking lists to avoid index mismatch
            if (LAST_SLOTS_FIELD != null) {
                @SuppressWarnings("unchecked")
                var lastSlots = (List<ItemStack>) LAST_SLOTS_FIELD.get(menu);
                int lastSize = lastSlots.size();
                // Same end-first order as the slot list, so the tracking lists keep one entry per
                // remaining slot.
                if (lastSize >= 2) {
                    lastSlots.remove(lastSize - 1);
                    lastSlots.remove(lastSize - 2);
                }
            }

            if (REMOTE_SLOTS_FIELD != null) {
                @SuppressWarnings("unchecked")
                var remoteSlots = (List<ItemStack>) REMOTE_SLOTS_FIELD.get(menu);
                int remoteSize = remoteSlots.size();
                if (remoteSize >= 2) {
                    remoteSlots.remove(remoteSize - 1);
                    remoteSlots.remove(remoteSize - 2);
                }
            }
        } catch (Exception e) {
            // A failure part way through is only logged; the record below is still cleared.
            SoftHardcoreMod.LOGGER.warn("Failed to remove display slots from inventory", e);
        }

        // Cleared unconditionally, so the next init adds slots again even if it reuses this same
        // menu instance.
        menuWithSlots = null;
    }

    @SubscribeEvent
    public static void onRenderBackground(ContainerScreenEvent.Render.Background event) {
        if (!(event.getContainerScreen() instanceof InventoryScreen screen)) return;
        if (!shouldShow()) return;

        ClientboundSyncPayload data = ClientDataCache.getData();
        if (data == null) return;

        // Keep display items in sync
        updateDisplayItems(data);

        GuiGraphics graphics = event.getGuiGraphics();
        // The background pass draws in screen space, so the menu-relative constants are offset by
        // guiLeft/guiTop here; the foreground pass below uses them unoffset.
        int guiLeft = screen.getGuiLeft();
        int guiTop = screen.getGuiTop();

        // Draw slot backgrounds (frame + light interior)
        drawSlotBackground(graphics, guiLeft + SLOT0_X - 1, guiTop + SLOT_Y - 1);
        drawSlotBackground(graphics, guiLeft + SLOT1_X - 1, guiTop + SLOT_Y - 1);

        // Progress bar empty
        int barX = guiLeft + BAR_X;
        int barY = guiTop + BAR_Y;
        graphics.m_280163_(PROGBAR_EMPTY, barX, barY, 0.0F, 0.0F, BAR_WIDTH, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);

        // Progress bar filled by reroll counter
        int rerolls = data.rerollCounter();
        int rerollsNeeded = data.rerollsPerHeart();
        // This guard avoids dividing by zero when rerollsPerHeart is 0 and skips the fill when no
        // rerolls have been counted.
        if (rerollsNeeded > 0 && rerolls > 0) {
            // Example: 3 of 8 rerolls gives 3/8*32 = 12 pixels; 1 of 100 gives 0.32, which rounds
            // to 0 and is skipped by the check below.
            int fillWidth = Math.round((float) rerolls / rerollsNeeded * BAR_WIDTH);
            if (fillWidth > 0) {
                // The full texture is drawn at full width, but between m_280588_, given the filled
                // rectangle barX..barX+fillWidth, and the paired m_280618_ call.
                graphics.m_280588_(barX, barY, barX + fillWidth, barY + BAR_HEIGHT);
                graphics.m_280163_(PROGBAR_FULL, barX, barY, 0.0F, 0.0F, BAR_WIDTH, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);
                graphics.m_280618_();
            }
        }
    }

    @SubscribeEvent
    public static void onRenderForeground(ContainerScreenEvent.Render.Foreground event) {
        if (!(event.getContainerScreen() instanceof InventoryScreen screen)) return;
        if (!shouldShow()) return;

        ClientboundSyncPayload data = ClientDataCache.getData();
        if (data == null) return;

        GuiGraphics graphics = event.getGuiGraphics();
        Font font = Minecraft.m_91087_().f_91062_;

        // Stacks are rebuilt from the payload rather than read back from displayContainer, so this
        // pass does not depend on the injected slots existing.
        ItemStack s0 = createDisplayStack(data.food0(), data.subProgress0(), data.requiredAmount0());
        ItemStack s1 = createDisplayStack(data.food1(), data.subProgress1(), data.requiredAmount1());

        // Render items manually at the slot positions (relative to the GUI origin)
        if (!s0.m_41619_()) {
            // Foreground drawing is relative to the GUI origin, so the slot constants are used
            // directly.
            graphics.m_280480_(s0, SLOT0_X, SLOT_Y);
            graphics.m_280370_(font, s0, SLOT0_X, SLOT_Y);
        }
        if (!s1.m_41619_()) {
            graphics.m_280480_(s1, SLOT1_X, SLOT_Y);
            graphics.m_280370_(font, s1, SLOT1_X, SLOT_Y);
        }

        // Tooltip on hover
        Minecraft mc = Minecraft.m_91087_();
        // The raw mouse value on each axis is multiplied by one window dimension and divided by
        // another; subtracting guiLeft/guiTop then makes it GUI-relative like the constants.
        double scaledMouseX = mc.f_91067_.m_91589_() * mc.m_91268_().m_85445_() / mc.m_91268_().m_85443_();
        double scaledMouseY = mc.f_91067_.m_91594_() * mc.m_91268_().m_85446_() / mc.m_91268_().m_85444_();
        int gx = (int) scaledMouseX - screen.getGuiLeft();
        int gy = (int) scaledMouseY - screen.getGuiTop();

        // Find hovered slot: slot item top-left is at SLOT_X, SLOT_Y (18x18 hitbox)
        // gx check: relative coordinate, slot i item range is [SLOT_X_i - 1, SLOT_X_i + 17)
        ItemStack hovered = ItemStack.f_41583_;
        // The hitbox is the 18x18 frame, e.g. gx 133..150 and gy 61..78 for slot 0; the two slots'
        // x ranges do not overlap, so at most one matches.
        if (!s0.m_41619_() && gx >= SLOT0_X - 1 && gx < SLOT0_X + 17
                && gy >= SLOT_Y - 1 && gy < SLOT_Y + 17) {
            hovered = s0;
        } else if (!s1.m_41619_() && gx >= SLOT1_X - 1 && gx < SLOT1_X + 17
                && gy >= SLOT_Y - 1 && gy < SLOT_Y + 17) {
            hovered = s1;
        }
        if (!hovered.m_41619_()) {
            // The tooltip is drawn at the GUI-relative mouse position, in the same coordinate
            // space as the items.
            graphics.m_280153_(font, hovered, gx, gy);
        }
    }

    private static void updateDisplayItems(ClientboundSyncPayload data) {
        // Writing into the container keeps the injected slots holding the same stacks that the
        // foreground pass draws.
        displayContainer.m_6836_(0, createDisplayStack(data.food0(), data.subProgress0(), data.requiredAmount0()));
        displayContainer.m_6836_(1, createDisplayStack(data.food1(), data.subProgress1(), data.requiredAmount1()));
    }

    /** Creates the display ItemStack shown in the inventory slot (remaining eats, at least 1).
     *  Also used by SoftHardcoreJeiPlugin for clickable ingredients. */
    static ItemStack createDisplayStack(ResourceLocation foodId, int progress, int required) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(foodId);
        // An id that resolves to Items.f_41852_ yields ItemStack.f_41583_, which every caller
        // tests with m_41619_ to skip drawing or clicking.
        if (item == Items.f_41852_) return ItemStack.f_41583_;
        int remaining = required - progress;
        // Example: required 5 and progress 2 give a count of 3; progress of 5 or more gives 1, so
        // a shown stack never has a count below 1.
        if (remaining <= 0) remaining = 1;
        return new ItemStack(item, remaining);
    }

    /** Draw a slot background: dark border + lighter interior (no 3D bevel) */
    private static void drawSlotBackground(GuiGraphics g, int x, int y) {
        // Outer border: dark grey (0xFF8B8B8B)
        g.m_280509_(x, y, x + 18, y + 18, 0xFF8B8B8B);
        // Inner fill: light grey (0xFFC6C6C6)
        g.m_280509_(x + 1, y + 1, x + 17, y + 17, 0xFFC6C6C6);
    }
}

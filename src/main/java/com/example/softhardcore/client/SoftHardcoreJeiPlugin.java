/*
 * Registers a JEI handler for the player inventory screen so the two food slots that ClientEvents
 * draws act as JEI clickable ingredients. onRuntimeAvailable stores JEI's ingredient manager in a
 * static field, and until it is set the handler returns nothing. Each query makes the mouse
 * position GUI-relative, tests it against the same 18x18 boxes that ClientEvents uses, and
 * rebuilds the matching stack with ClientEvents.createDisplayStack.
 */
package com.example.softhardcore.client;

import com.example.softhardcore.SoftHardcoreMod;
import com.example.softhardcore.network.ClientboundSyncPayload;

import java.util.Optional;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.runtime.IClickableIngredient;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

@JeiPlugin
public class SoftHardcoreJeiPlugin implements IModPlugin {

    /**
     * Static so the handler created during registration can reach the manager that arrives later
     * with the runtime.
     */
    private static IIngredientManager ingredientManager;

    @Override
    public ResourceLocation getPluginUid() {
        return new ResourceLocation(SoftHardcoreMod.MODID, "jei_plugin");
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime runtime) {
        ingredientManager = runtime.getIngredientManager();
    }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration reg) {
        reg.addGuiContainerHandler(InventoryScreen.class, new IGuiContainerHandler<>() {
            @Override
            public Optional<IClickableIngredient<?>> getClickableIngredientUnderMouse(
                    InventoryScreen screen, double mouseX, double mouseY) {
                // Only the ClientDataCache flag is checked here, not the player check in
                // ClientEvents.shouldShow.
                if (!ClientDataCache.shouldShowUI() || ingredientManager == null) {
                    return Optional.empty();
                }

                ClientboundSyncPayload data = ClientDataCache.getData();
                if (data == null) return Optional.empty();

                // JEI passes the mouse in screen space, so subtracting the GUI origin is enough to
                // compare it against the slot constants.
                double rx = mouseX - screen.getGuiLeft();
                double ry = mouseY - screen.getGuiTop();

                ItemStack stack = ItemStack.f_41583_;
                Rect2i area = null;

                if (rx >= ClientEvents.SLOT0_X - 1 && rx < ClientEvents.SLOT0_X + 17
                        && ry >= ClientEvents.SLOT_Y - 1 && ry < ClientEvents.SLOT_Y + 17) {
                    stack = ClientEvents.createDisplayStack(data.food0(), data.subProgress0(), data.requiredAmount0());
                    // The area is in screen coordinates and matches the 18x18 frame that
                    // ClientEvents draws.
                    area = new Rect2i(
                        screen.getGuiLeft() + ClientEvents.SLOT0_X - 1,
                        screen.getGuiTop() + ClientEvents.SLOT_Y - 1,
                        18, 18);
                } else if (rx >= ClientEvents.SLOT1_X - 1 && rx < ClientEvents.SLOT1_X + 17
                        && ry >= ClientEvents.SLOT_Y - 1 && ry < ClientEvents.SLOT_Y + 17) {
                    stack = ClientEvents.createDisplayStack(data.food1(), data.subProgress1(), data.requiredAmount1());
                    area = new Rect2i(
                        screen.getGuiLeft() + ClientEvents.SLOT1_X - 1,
                        screen.getGuiTop() + ClientEvents.SLOT_Y - 1,
                        18, 18);
                }

                // An unknown food id gives the stack that m_41619_ reports, and the mouse position
                // then matches no ingredient.
                if (stack.m_41619_()) return Optional.empty();
                // The identity map widens the manager's typed Optional to
                // Optional<IClickableIngredient<?>>, since Optional type arguments are not
                // covariant.
                return ingredientManager.createClickableIngredient(stack, area, false)
                        .map(ci -> ci);
            }
        });
    }
}

// Stand-in for Minecraft's AbstractContainerMenu: the slots and
// the two lists that track their stacks, which stay as long as the slot list.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>(); // slots
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private final List<ItemStack> remoteSlots = new ArrayList<>();

    protected AbstractContainerMenu(int size) {
        SimpleContainer container = new SimpleContainer(size);
        for (int i = 0; i < size; i++) addSlot(new Slot(container, i, 0, 0));
    }

    private Slot addSlot(Slot slot) {
        f_38839_.add(slot);
        lastSlots.add(ItemStack.f_41583_);
        remoteSlots.add(ItemStack.f_41583_);
        return slot;
    }
}

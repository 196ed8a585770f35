// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0); // EMPTY

    private final Item item;
    private final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item m_41720_() { // getItem
        return item;
    }

    public boolean m_41619_() { // isEmpty
        return item == Items.f_41852_ || count <= 0;
    }

    public boolean m_41614_() { // isEdible
        return item.m_41472_();
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}

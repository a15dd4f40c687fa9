// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraftforge.items.*;

public class Inventory implements IItemHandler {
    public static final int OFFHAND_SLOT = 40;
    public final NonNullList<ItemStack> items = NonNullList.withSize(41, ItemStack.f_41583_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) { this.f_35978_ = player; }

    public ItemStack m_8020_(int slot) { return items.get(slot); }
    public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }
    public int getSlots() { return 36; }
    public ItemStack getStackInSlot(int slot) { return items.get(slot); }

    // Into the first empty main slot; false when there is none.
    public boolean add(ItemStack stack) {
        // Never merges into a partly filled matching stack, unlike Minecraft's add, which tops
        // those up before using an empty slot.
        for (int slot = 0; slot < 36; slot++) {
            if (items.get(slot).m_41619_()) {
                items.set(slot, stack);
                return true;
            }
        }
        return false;
    }
}

// Stand-in for Utility Belt's UtilityBeltInventory.
package io.github.jamalam360.utility_belt.util;

import java.util.*;
import net.minecraft.world.item.*;

public class UtilityBeltInventory {
    public static final UtilityBeltInventory EMPTY = new UtilityBeltInventory(Collections.nCopies(4, ItemStack.f_41583_));
    private final List<ItemStack> items;

    private UtilityBeltInventory(List<ItemStack> items) { this.items = items; }

    public int getContainerSize() { return items.size(); }
    public ItemStack getItem(int slot) { return items.get(slot); }

    public static class Mutable {
        private final ItemStack[] items;

        public Mutable(UtilityBeltInventory inventory) { items = inventory.items.stream().map(ItemStack::m_41777_).toArray(ItemStack[]::new); }

        public int m_6643_() { return items.length; }
        public ItemStack m_8020_(int slot) { return items[slot]; }
        public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
        public UtilityBeltInventory toInventory() { return new UtilityBeltInventory(List.of(items)); }
    }
}

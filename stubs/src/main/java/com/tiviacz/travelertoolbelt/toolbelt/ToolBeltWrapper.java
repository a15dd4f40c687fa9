// Stand-in for Traveler's Toolbelt's ToolBeltWrapper.
package com.tiviacz.travelertoolbelt.toolbelt;

import java.util.*;
import net.minecraft.world.item.*;

public record ToolBeltWrapper(ItemStack belt) {
    public static ToolBeltWrapper fromStack(ItemStack belt) { return new ToolBeltWrapper(belt); }

    @SuppressWarnings("unchecked")
    private List<ItemStack> items() { return (List<ItemStack>) belt.tag.getOrDefault("Items", Collections.nCopies(2, ItemStack.f_41583_)); }

    public int getSlots() { return items().size(); }
    public ItemStack getStackInSlot(int slot) { return items().get(slot); }

    public void setStackInSlot(int slot, ItemStack stack) {
        List<ItemStack> items = new ArrayList<>(items());
        items.set(slot, stack);
        belt.tag.put("Items", List.copyOf(items));
    }
}

// Stand-in for Minecraft's Slot.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.item.*;

public record Slot(List<ItemStack> container, int index) {
    public ItemStack m_7993_() { return container.get(index); }
    /**
     * Sets the stack without the setChanged call that Minecraft's Slot makes after setting it.
     */
    public void m_5852_(ItemStack stack) { container.set(index, stack); }
}

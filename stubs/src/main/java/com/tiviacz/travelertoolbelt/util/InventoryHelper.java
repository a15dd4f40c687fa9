// Stand-in for Traveler's Toolbelt's InventoryHelper.
package com.tiviacz.travelertoolbelt.util;

import com.tiviacz.travelertoolbelt.toolbelt.*;
import net.minecraft.world.item.*;

public class InventoryHelper {
    // Tops up stacks of the same item, then fills empty slots; returns what is left.
    public static ItemStack insertItemStacked(ToolBeltWrapper handler, ItemStack stack, boolean simulate) {
        ItemStack left = stack.m_41777_();
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < handler.getSlots() && !left.m_41619_(); slot++) {
                ItemStack present = handler.getStackInSlot(slot);
                boolean fits = pass == 0 ? !present.m_41619_() && ItemStack.m_41728_(present, left) : present.m_41619_();
                int moved = fits ? Math.min(left.m_41613_(), left.m_41720_().getMaxStackSize() - present.m_41613_()) : 0;
                if (moved > 0 && !simulate) {
                    ItemStack merged = left.m_41777_();
                    merged.count = present.m_41613_() + moved;
                    handler.setStackInSlot(slot, merged);
                }
                left.m_41774_(Math.max(moved, 0));
            }
        }
        return left.m_41619_() ? ItemStack.f_41583_ : left;
    }
}

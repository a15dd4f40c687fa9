// Stand-in for Accessories' AccessoriesAPI.
package io.wispforest.accessories.api;

import io.wispforest.accessories.api.slot.*;
import net.minecraft.world.item.*;

public class AccessoriesAPI {
    public static boolean canInsertIntoSlot(ItemStack stack, SlotReference reference) {
        // Compares only the item's slot name, unlike Accessories, which checks the slot's
        // validation predicates.
        return stack.m_41720_() instanceof Accessory accessory && accessory.getSlotName().equals(reference.slotName());
    }
}

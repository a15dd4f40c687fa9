// Stand-in for Accessories' Accessory.
package io.wispforest.accessories.api;

import io.wispforest.accessories.api.slot.*;
import net.minecraft.world.item.*;

public interface Accessory {
    String getSlotName();

    default void onEquip(ItemStack stack, SlotReference reference) {}

    default void onUnequip(ItemStack stack, SlotReference reference) {}
}

// Stand-in for Accessories' Accessory: an item worn in one slot, told when put on or taken off.
package io.wispforest.accessories.api;

import io.wispforest.accessories.api.slot.*;
import net.minecraft.world.item.*;

public interface Accessory {
    String getSlotName();

    default void onEquip(ItemStack stack, SlotReference reference) {}

    default void onUnequip(ItemStack stack, SlotReference reference) {}
}

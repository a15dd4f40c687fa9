// Stand-in for Accessories' SlotReference.
package io.wispforest.accessories.api.slot;

import net.minecraft.world.entity.*;

public record SlotReference(LivingEntity entity, String slotName, int slot) {
    public static SlotReference of(LivingEntity entity, String slotName, int slot) { return new SlotReference(entity, slotName, slot); }
}

// Stand-in for Accessories' ExpandedSimpleContainer.
package io.wispforest.accessories.impl;

import io.wispforest.accessories.api.*;
import io.wispforest.accessories.api.slot.*;
import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class ExpandedSimpleContainer {
    private final LivingEntity owner;
    private final String slotName;
    private final ItemStack[] stacks;

    public ExpandedSimpleContainer(LivingEntity owner, String slotName, int size) {
        this.owner = owner;
        this.slotName = slotName;
        this.stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    public int m_6643_() { return stacks.length; }
    public ItemStack m_8020_(int slot) { return stacks[slot]; }

    public void m_6836_(int slot, ItemStack stack) {
        ItemStack old = stacks[slot];
        stacks[slot] = stack;
        SlotReference reference = SlotReference.of(owner, slotName, slot);
        // The unequip and equip hooks fire at once here, whereas Accessories fires them later
        // during its entity update.
        if (old.m_41720_() instanceof Accessory accessory) accessory.onUnequip(old, reference);
        if (stack.m_41720_() instanceof Accessory accessory) accessory.onEquip(stack, reference);
    }
}

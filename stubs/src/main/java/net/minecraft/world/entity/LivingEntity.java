// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> hands = new EnumMap<>(EquipmentSlot.class);
    private ItemStack lastMainHand = ItemStack.f_41583_;
    public final List<ItemStack> equipmentSentToTrackers = new ArrayList<>();
    public float health = 20;

    protected LivingEntity(Level level) { super(level); }

    public ItemStack m_6844_(EquipmentSlot slot) { return hands.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { hands.put(slot, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public boolean m_21224_() { return health <= 0; }
    public boolean m_6084_() { return !m_21224_(); }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /**
     * Compares only the main hand and adds each change to a list, where Minecraft checks every
     * equipment slot and sends the changes to tracking players.
     */
    public void detectEquipmentUpdates() {
        if (!ItemStack.m_41728_(m_21205_(), lastMainHand)) {
            lastMainHand = m_21205_().m_41777_();
            equipmentSentToTrackers.add(lastMainHand);
        }
    }
}

// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.*;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);

    protected Player(Level level) {
        super(level);
        level.players.add(this);
    }

    public Inventory m_150109_() { return inventory; }
    private int slotOf(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? inventory.f_35977_ : Inventory.OFFHAND_SLOT; }
    public ItemStack m_6844_(EquipmentSlot slot) { return inventory.m_8020_(slotOf(slot)); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { inventory.m_6836_(slotOf(slot), stack); }

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        // Gives the same handler for every side, even when the player is dead, whereas Forge's
        // player picks a handler by side and only while alive.
        return capability == ForgeCapabilities.ITEM_HANDLER ? (LazyOptional<T>) LazyOptional.of(inventory) : super.getCapability(capability, side);
    }
}

/*
 * Replaces the tool belt's swap action so that, when the main hand is routed through the utility
 * belt, the utility belt's selected stack is the one moved into or out of the tool belt. With a
 * tool belt equipped, the hand stack is either inserted into the tool belt, with the leftover
 * written back to the hand, or exchanged with one tool belt slot. setUtilityBeltSelectedItem
 * writes results back through the utility belt's state manager.
 */
package com.cytevia.utilitybelttacz.mixin;

import com.cytevia.utilitybelttacz.UtilityBeltHelper;
import com.tiviacz.travelertoolbelt.ToolBeltHelper;
import com.tiviacz.travelertoolbelt.toolbelt.ToolBeltWrapper;
import com.tiviacz.travelertoolbelt.util.InventoryHelper;

import io.github.jamalam360.utility_belt.state.StateManager;
import io.github.jamalam360.utility_belt.util.UtilityBeltInventory;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(value = ToolBeltHelper.class, remap = false)
public class ToolBeltHelperMixin {

    @Overwrite
    public static void swapTool(Player player, int slot, int button) {
        ToolBeltHelper.getEquippedToolBelt(player).ifPresent((belt) -> {
            // Only button 0 can target the utility belt; other buttons always use inventory slot
            // 40.
            boolean useUtilityBelt = button == 0 && UtilityBeltHelper.isUsingUtilityBelt(player);

            ItemStack handStack;
            if (useUtilityBelt) {
                handStack = UtilityBeltHelper.getSelectedBeltStack(player);
            } else {
                int handSlot = button == 0 ? player.m_150109_().f_35977_ : 40;
                handStack = player.m_150109_().m_8020_(handSlot);
            }

            // Hand stacks that are neither empty nor valid for the tool belt are ignored
            // completely, with no transfer and no sound.
            if (handStack.m_41619_() || ToolBeltHelper.isItemValid(handStack)) {
                ToolBeltWrapper wrapper = ToolBeltWrapper.fromStack(belt);
                // Slot -999 means insert into the tool belt; an empty hand has nothing to insert,
                // so it returns without a sound.
                if (slot == -999) {
                    if (handStack.m_41619_()) {
                        return;
                    }
                    // A copy is offered for insertion, and whatever insertItemStacked returns goes
                    // back to the hand source; an empty leftover clears the hand.
                    ItemStack remaining = InventoryHelper.insertItemStacked(wrapper, handStack.m_41777_(), false);
                    if (useUtilityBelt) {
                        setUtilityBeltSelectedItem(player, remaining.m_41619_() ? ItemStack.f_41583_ : remaining);
                    } else {
                        int handSlot = button == 0 ? player.m_150109_().f_35977_ : 40;
                        player.m_150109_().m_6836_(handSlot, remaining.m_41619_() ? ItemStack.f_41583_ : remaining);
                    }
                } else {
                    // Exchange: the slot's old content goes to the hand source and the hand stack
                    // takes its place, so an empty hand simply pulls the item out of the slot.
                    ItemStack extracted = wrapper.getStackInSlot(slot).m_41777_();
                    wrapper.setStackInSlot(slot, handStack.m_41777_());
                    if (useUtilityBelt) {
                        setUtilityBeltSelectedItem(player, extracted);
                    } else {
                        int handSlot = button == 0 ? player.m_150109_().f_35977_ : 40;
                        player.m_150109_().m_6836_(handSlot, extracted);
                    }
                }

                player.m_9236_().m_6263_(null, player.m_20183_().m_123341_(), player.m_20183_().m_123342_() + 0.5, player.m_20183_().m_123343_(), SoundEvents.f_11678_, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
        });
    }

    // Writes the stack into the currently selected utility belt slot.
    private static void setUtilityBeltSelectedItem(Player player, ItemStack stack) {
        // The mutable inventory is edited and then passed back through setInventory so that the
        // state manager stores the update.
        StateManager stateManager = StateManager.getStateManager(player);
        int selectedSlot = stateManager.getSelectedBeltSlot(player);
        UtilityBeltInventory.Mutable inv = stateManager.getMutableInventory(player);
        inv.m_6836_(selectedSlot, stack);
        stateManager.setInventory(player, inv);
    }
}

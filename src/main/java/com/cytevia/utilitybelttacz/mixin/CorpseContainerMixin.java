/*
 * When a corpse container's items are transferred to a living player, equips a utility belt found
 * among the corpse's items into a free accessories slot and removes it from the corpse before the
 * transfer runs. The player is taken from the container's constructor and kept in a unique field.
 * Candidate belts and their clear actions are collected into two lists at matching indices, so the
 * belt that gets equipped is always the one whose source is cleared. Nothing happens if the
 * container is not editable, the player has no accessories capability, or a belt is already
 * equipped.
 */
package com.cytevia.utilitybelttacz.mixin;

import de.maxhenkel.corpse.entities.CorpseEntity;
import de.maxhenkel.corpse.gui.CorpseAdditionalContainer;
import de.maxhenkel.corpse.gui.CorpseContainerBase;
import de.maxhenkel.corpse.gui.CorpseInventoryContainer;

import io.github.jamalam360.utility_belt.content.register.ModItems;
import io.wispforest.accessories.api.AccessoriesAPI;
import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.AccessoriesContainer;
import io.wispforest.accessories.api.slot.SlotReference;
import io.wispforest.accessories.impl.ExpandedSimpleContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({CorpseInventoryContainer.class, CorpseAdditionalContainer.class})
public abstract class CorpseContainerMixin {

    @Unique
    private Player utilitybelttacz$cachedPlayer;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void utilitybelttacz$onInit(int id, Inventory playerInventory, CorpseEntity corpse, boolean editable, boolean history, CallbackInfo ci) {
        if (playerInventory != null) this.utilitybelttacz$cachedPlayer = playerInventory.f_35978_;
    }

    // Running at HEAD moves the belt out before transferItems handles the remaining items.
    @Inject(method = "transferItems", at = @At("HEAD"), remap = false)
    private void utilitybelttacz$equipBeltFromCorpse(CallbackInfo ci) {
        if (this.utilitybelttacz$cachedPlayer == null || !this.utilitybelttacz$cachedPlayer.m_6084_()) return;
        if (!((CorpseContainerBase) (Object) this).isEditable()) return;

        AccessoriesCapability cap = AccessoriesCapability.get(this.utilitybelttacz$cachedPlayer);
        if (cap == null) return;
        if (cap.getFirstEquipped(ModItems.UTILITY_BELT_ITEM.get()) != null) return;

        List<ItemStack> belts = new ArrayList<>();
        List<Consumer<Void>> clearActions = new ArrayList<>();

        // The inventory container scans its own slots, bounded by both the slot list size and
        // getInventorySize(), and then the death's additional items list. Copies from m_41777_()
        // are stored, and clearing is deferred to the lambdas.
        if ((Object) this instanceof CorpseInventoryContainer corpseContainer) {
            for (int i = 0; i < corpseContainer.f_38839_.size() && i < corpseContainer.getInventorySize(); i++) {
                Slot slot = corpseContainer.m_38853_(i);
                if (slot != null) {
                    ItemStack stack = slot.m_7993_();
                    if (!stack.m_41619_() && stack.m_150930_(ModItems.UTILITY_BELT_ITEM.get())) {
                        belts.add(stack.m_41777_());
                        int idx = i;
                        clearActions.add(v -> corpseContainer.m_38853_(idx).m_5852_(ItemStack.f_41583_));
                    }
                }
            }
            // Additional items are cleared by setting the list entry directly rather than through
            // a slot.
            NonNullList<ItemStack> additional = corpseContainer.getCorpse().getDeath().getAdditionalItems();
            for (int i = 0; i < additional.size(); i++) {
                ItemStack stack = additional.get(i);
                if (!stack.m_41619_() && stack.m_150930_(ModItems.UTILITY_BELT_ITEM.get())) {
                    belts.add(stack.m_41777_());
                    int idx = i;
                    clearActions.add(v -> additional.set(idx, ItemStack.f_41583_));
                }
            }
        } else if ((Object) this instanceof CorpseAdditionalContainer additionalContainer) {
            for (int i = 0; i < additionalContainer.getInventorySize(); i++) {
                Slot slot = additionalContainer.m_38853_(i);
                if (slot != null) {
                    ItemStack stack = slot.m_7993_();
                    if (!stack.m_41619_() && stack.m_150930_(ModItems.UTILITY_BELT_ITEM.get())) {
                        belts.add(stack.m_41777_());
                        int idx = i;
                        clearActions.add(v -> additionalContainer.m_38853_(idx).m_5852_(ItemStack.f_41583_));
                    }
                }
            }
        }

        // Equip the first belt that fits and remove it from the corpse.
        for (int i = 0; i < belts.size(); i++) {
            // Index i selects the same entry in both lists. Example: belts found in corpse slot 7
            // and additional index 2 become entries 0 and 1, so if the slot-7 belt fits, only slot
            // 7 is cleared.
            if (utilitybelttacz$tryEquipBelt(cap, belts.get(i))) {
                clearActions.get(i).accept(null);
                break;
            }
        }
    }

    // Walks each accessories container in the iteration order of getContainers(). The belt goes
    // into the first slot where m_41619_() is true and AccessoriesAPI.canInsertIntoSlot accepts
    // it, and false is returned if no such slot exists.
    @Unique
    private boolean utilitybelttacz$tryEquipBelt(AccessoriesCapability cap, ItemStack beltStack) {
        Map<String, AccessoriesContainer> containers = cap.getContainers();
        for (Map.Entry<String, AccessoriesContainer> entry : containers.entrySet()) {
            String slotName = entry.getKey();
            AccessoriesContainer accessoriesContainer = entry.getValue();
            ExpandedSimpleContainer stacks = accessoriesContainer.getAccessories();
            for (int i = 0; i < stacks.m_6643_(); i++) {
                if (!stacks.m_8020_(i).m_41619_()) continue;
                SlotReference ref = SlotReference.of(this.utilitybelttacz$cachedPlayer, slotName, i);
                if (AccessoriesAPI.canInsertIntoSlot(beltStack, ref)) {
                    stacks.m_6836_(i, beltStack);
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * After each of ServerStateManager's three setters returns (belt-mode toggle, selected-slot
 * change, inventory replacement), a ServerPlayer is asked to detect equipment updates, and TACZ's
 * gun tracking is pointed at the active stack. Injecting at RETURN means both steps see the newly
 * stored state. Players that are not ServerPlayer instances are left untouched.
 */
package com.cytevia.utilitybelttacz.mixin;

import com.cytevia.utilitybelttacz.UtilityBeltHelper;
import com.tacz.guns.api.entity.IGunOperator;
import com.tacz.guns.resource.modifier.AttachmentPropertyManager;

import io.github.jamalam360.utility_belt.state.ServerStateManager;
import io.github.jamalam360.utility_belt.util.Duck;
import io.github.jamalam360.utility_belt.util.UtilityBeltInventory;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ServerStateManager.class, remap = false)
public class BeltStateChangeMixin {

    @Inject(method = "setInBelt", at = @At("RETURN"))
    private void utilitybelttacz$forceEquipmentUpdateOnBeltToggle(Player player, boolean inBelt, CallbackInfo ci) {
        if (player instanceof ServerPlayer) {
            ((Duck.LivingEntity) player).utilitybelt$detectEquipmentUpdates();
            utilitybelttacz$refreshGunTracking(player);
        }
    }

    @Inject(method = "setSelectedBeltSlot", at = @At("RETURN"))
    private void utilitybelttacz$forceEquipmentUpdateOnSlotChange(Player player, int slot, CallbackInfo ci) {
        if (player instanceof ServerPlayer) {
            ((Duck.LivingEntity) player).utilitybelt$detectEquipmentUpdates();
            utilitybelttacz$refreshGunTracking(player);
        }
    }

    /**
     * UtilityBeltHelper.setResolvedGunItem and findAndExtractAmmoFromBelt both end in
     * setInventory, so each belt write or ammo pull also passes through this refresh.
     */
    @Inject(method = "setInventory", at = @At("RETURN"))
    private void utilitybelttacz$forceEquipmentUpdateOnInventoryChange(Player player, UtilityBeltInventory.Mutable inventory, CallbackInfo ci) {
        if (player instanceof ServerPlayer) {
            ((Duck.LivingEntity) player).utilitybelt$detectEquipmentUpdates();
            utilitybelttacz$refreshGunTracking(player);
        }
    }

    /**
     * Points TACZ's {@code currentGunItem} at the active (belt or main hand) stack and posts an
     * attachment property change event for it.
     */
    private static void utilitybelttacz$refreshGunTracking(Player player) {
        // When m_41619_() is true for the active stack, nothing changes and currentGunItem keeps
        // its previous supplier. The new supplier re-resolves the active stack on every call
        // instead of capturing activeStack, so later changes are seen even without another
        // refresh.
        ItemStack activeStack = UtilityBeltHelper.getActiveMainHandStack(player);
        if (activeStack.m_41619_()) {
            return;
        }
        IGunOperator gunOperator = IGunOperator.fromLivingEntity(player);
        gunOperator.getDataHolder().currentGunItem = () -> UtilityBeltHelper.getActiveMainHandStack(player);
        AttachmentPropertyManager.postChangeEvent(player, activeStack);
    }

}

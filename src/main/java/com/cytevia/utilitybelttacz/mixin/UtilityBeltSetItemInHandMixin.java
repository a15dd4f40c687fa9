/*
 * Targets another mixin's handler through MixinSquared and runs at its head. Non-player entities,
 * and players who are in the belt, fall through to that handler; for players outside the belt it
 * calls the wrapped original operation and cancels the handler.
 */
package com.cytevia.utilitybelttacz.mixin;

import com.bawnorton.mixinsquared.TargetHandler;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import io.github.jamalam360.utility_belt.state.StateManager;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Bypasses the utility belt's setItemInHand handler and calls the original
 * operation when the player is not in the belt.
 */
@Mixin(value = LivingEntity.class, priority = 1500)
public class UtilityBeltSetItemInHandMixin {

    /**
     * The parameters mirror the targeted handler, including its Operation, so the original can be
     * called with exactly the same arguments.
     */
    @TargetHandler(mixin = "io.github.jamalam360.utility_belt.mixin.LivingEntityMixin", name = "utilitybelt$setItemInHand")
    @Inject(method = "@MixinSquared:Handler", at = @At("HEAD"), cancellable = true)
    private void utilitybelttacz$callOriginalOutsideBelt(LivingEntity instance, EquipmentSlot equipmentSlot, ItemStack itemStack, Operation<Void> original, CallbackInfo ci) {
        // The cast through Object is needed because this class is not declared as a Player, even
        // though at runtime it is the LivingEntity being mixed into.
        if ((Object) this instanceof Player player) {
            if (StateManager.getStateManager(player).isInBelt(player)) {
                return;
            }
            original.call(instance, equipmentSlot, itemStack);
            ci.cancel();
        }
    }
}

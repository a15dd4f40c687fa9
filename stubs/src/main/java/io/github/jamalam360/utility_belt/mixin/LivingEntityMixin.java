// Stand-in for Utility Belt's own LivingEntity mixin.
package io.github.jamalam360.utility_belt.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.*;
import io.github.jamalam360.utility_belt.content.*;
import io.github.jamalam360.utility_belt.state.*;
import io.github.jamalam360.utility_belt.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.injection.*;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin implements Duck.LivingEntity {
    public void utilitybelt$detectEquipmentUpdates() {
        ((LivingEntity) (Object) this).detectEquipmentUpdates();
    }

    @WrapOperation(method = "m_21008_", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;m_8061_(Lnet/minecraft/world/entity/EquipmentSlot;Lnet/minecraft/world/item/ItemStack;)V"))
    private void utilitybelt$setItemInHand(LivingEntity instance, EquipmentSlot slot, ItemStack stack, Operation<Void> original) {
        if (instance instanceof Player player && slot == EquipmentSlot.MAINHAND && UtilityBeltItem.getBelt(player) != null) {
            StateManager stateManager = StateManager.getStateManager(player);
            UtilityBeltInventory.Mutable inventory = stateManager.getMutableInventory(player);
            inventory.m_6836_(stateManager.getSelectedBeltSlot(player), stack);
            stateManager.setInventory(player, inventory);
        } else {
            original.call(instance, slot, stack);
        }
    }
}

/*
 * Replaces the shooter's ammo consumption so that, after ammo is taken from the entity's item
 * handler, any shortfall is pulled from the utility belt.
 */
package com.cytevia.utilitybelttacz.mixin;

import com.cytevia.utilitybelttacz.UtilityBeltHelper;
import com.tacz.guns.api.item.gun.AbstractGunItem;
import com.tacz.guns.entity.shooter.LivingEntityShoot;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = LivingEntityShoot.class, remap = false)
public class LivingEntityShootMixin {

    @Shadow
    @Final
    private LivingEntity shooter;

    /**
     * Non-gun stacks, and calls with needCheckAmmo false, consume nothing; dummy-ammo guns draw
     * from the gun's dummy reserve and never touch the belt.
     */
    @Overwrite
    public void consumeAmmoFromPlayer(int neededAmount, ItemStack itemStack, boolean needCheckAmmo) {
        if (itemStack.m_41720_() instanceof AbstractGunItem abstractGunItem) {
            if (!needCheckAmmo) {
                return;
            }

            if (abstractGunItem.useDummyAmmo(itemStack)) {
                abstractGunItem.findAndExtractDummyAmmo(itemStack, neededAmount);
            } else {
                // The one-element array lets the lambda write the count. It stays 0 if the entity
                // has no item handler, and the belt is then asked for the full amount.
                int[] extracted = {0};
                shooter.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent((IItemHandler itemHandler) -> {
                    extracted[0] = abstractGunItem.findAndExtractInventoryAmmo(itemHandler, itemStack, neededAmount);
                });

                // For example, needing 5 with 3 extracted leaves 2 to request from the belt; with
                // nothing remaining the belt is not consulted.
                int remaining = neededAmount - extracted[0];
                if (remaining > 0) {
                    UtilityBeltHelper.findAndExtractAmmoFromBelt(shooter, itemStack, remaining);
                }
            }
        }
    }
}

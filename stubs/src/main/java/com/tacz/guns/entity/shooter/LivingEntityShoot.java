// Stand-in for TACZ's LivingEntityShoot.
package com.tacz.guns.entity.shooter;

import com.tacz.guns.api.item.gun.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraftforge.common.capabilities.*;

public class LivingEntityShoot {
    private final LivingEntity shooter;

    public LivingEntityShoot(LivingEntity shooter) { this.shooter = shooter; }

    public void consumeAmmoFromPlayer(int neededAmount, ItemStack itemStack, boolean needCheckAmmo) {
        if (needCheckAmmo && itemStack.m_41720_() instanceof AbstractGunItem gun) {
            shooter.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(handler -> gun.findAndExtractInventoryAmmo(handler, itemStack, neededAmount));
        }
    }
}

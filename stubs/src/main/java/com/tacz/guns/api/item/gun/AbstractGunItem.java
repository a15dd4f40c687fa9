// Stand-in for TACZ's AbstractGunItem.
package com.tacz.guns.api.item.gun;

import com.tacz.guns.api.item.*;
import com.tacz.guns.entity.*;
import com.tacz.guns.entity.shooter.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraftforge.items.*;

public abstract class AbstractGunItem extends Item implements IGun {
    public boolean useDummyAmmo(ItemStack gun) { return gun.tag.containsKey("DummyAmmo"); }
    public int getDummyAmmoAmount(ItemStack gun) { return (int) gun.tag.getOrDefault("DummyAmmo", 0); }

    public int findAndExtractDummyAmmo(ItemStack gun, int amount) {
        int taken = Math.min(getDummyAmmoAmount(gun), amount);
        gun.tag.put("DummyAmmo", getDummyAmmoAmount(gun) - taken);
        return taken;
    }

    // Rounds the stack holds for the gun: loose rounds or a box's count; 0 when it does not fit.
    private static int roundsFor(ItemStack gun, ItemStack stack) {
        if (stack.m_41720_() instanceof IAmmo ammo && ammo.isAmmoOfGun(gun, stack)) return stack.m_41613_();
        return stack.m_41720_() instanceof IAmmoBox box && box.isAmmoBoxOfGun(gun, stack) ? box.getAmmoCount(stack) : 0;
    }

    public boolean hasInventoryAmmo(IItemHandler handler, ItemStack gun) {
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            if (roundsFor(gun, handler.getStackInSlot(slot)) > 0) return true;
        }
        return false;
    }

    public int findAndExtractInventoryAmmo(IItemHandler handler, ItemStack gun, int amount) {
        int left = amount;
        for (int slot = 0; slot < handler.getSlots() && left > 0; slot++) {
            ItemStack stack = handler.getStackInSlot(slot);
            int taken = Math.min(roundsFor(gun, stack), left);
            if (stack.m_41720_() instanceof IAmmoBox box) box.setAmmoCount(stack, box.getAmmoCount(stack) - taken);
            else stack.m_41774_(taken);
            left -= taken;
        }
        return amount - left;
    }

    // Along pitch and yaw (degrees), scattered at random by the inaccuracy, at the given speed.
    public void doBulletSpread(ShooterDataHolder dataHolder, ItemStack gun, LivingEntity shooter, EntityKineticBullet bullet, int index, float speed, float inaccuracy, float pitch, float yaw) {
        double pitchRad = Math.toRadians(pitch), yawRad = Math.toRadians(yaw), spread = 0.0075 * inaccuracy;
        RandomSource random = shooter.m_217043_();
        bullet.deltaMovement.set(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad))
                .add(random.nextGaussian() * spread, random.nextGaussian() * spread, random.nextGaussian() * spread).normalize(speed);
    }
}

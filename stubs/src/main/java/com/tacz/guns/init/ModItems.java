// Stand-in for TACZ's items (gun, rounds, ammo box), and the host's way to make their stacks.
package com.tacz.guns.init;

import com.tacz.guns.api.item.*;
import com.tacz.guns.api.item.gun.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class ModItems {
    public static final AbstractGunItem MODERN_KINETIC_GUN = new AbstractGunItem() {};
    public static final AmmoItem AMMO = new AmmoItem();
    public static final AmmoBoxItem AMMO_BOX = new AmmoBoxItem();

    public static class AmmoItem extends Item implements IAmmo {
        public boolean isAmmoOfGun(ItemStack gun, ItemStack ammo) { return IAmmo.holdsAmmoOf(gun, ammo); }
    }

    public static class AmmoBoxItem extends Item implements IAmmoBox {
        public boolean isAmmoBoxOfGun(ItemStack gun, ItemStack box) { return IAmmo.holdsAmmoOf(gun, box); }
        public int getAmmoCount(ItemStack box) { return (int) box.tag.getOrDefault("AmmoCount", 0); }
        public void setAmmoCount(ItemStack box, int count) { box.tag.put("AmmoCount", count); }
        public void setAmmoId(ItemStack box, ResourceLocation ammoId) { box.tag.put("AmmoId", ammoId); }
    }

    public static ItemStack gun(ResourceLocation gunId, FireMode fireMode, int rounds) {
        ItemStack gun = new ItemStack(MODERN_KINETIC_GUN, 1);
        gun.tag.put("GunId", gunId);
        gun.tag.put("GunFireMode", fireMode);
        gun.tag.put("GunCurrentAmmoCount", rounds);
        return gun;
    }

    public static ItemStack ammo(ResourceLocation ammoId, int count) {
        ItemStack ammo = new ItemStack(AMMO, count);
        ammo.tag.put("AmmoId", ammoId);
        return ammo;
    }

    public static ItemStack ammoBox(ResourceLocation ammoId, int rounds) {
        ItemStack box = new ItemStack(AMMO_BOX, 1);
        AMMO_BOX.setAmmoId(box, ammoId);
        AMMO_BOX.setAmmoCount(box, rounds);
        return box;
    }
}

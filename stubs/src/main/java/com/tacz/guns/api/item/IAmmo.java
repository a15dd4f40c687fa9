// Stand-in for TACZ's IAmmo.
package com.tacz.guns.api.item;

import com.tacz.guns.api.*;
import net.minecraft.world.item.*;

public interface IAmmo {
    boolean isAmmoOfGun(ItemStack gun, ItemStack ammo);

    // Rounds and boxes carry the ammo id they hold.
    static boolean holdsAmmoOf(ItemStack gun, ItemStack ammoOrBox) {
        return TimelessAPI.getCommonGunIndex(gun).map(index -> index.getGunData().getAmmoId().equals(ammoOrBox.tag.get("AmmoId"))).orElse(false);
    }
}

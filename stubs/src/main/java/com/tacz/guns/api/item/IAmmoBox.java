// Stand-in for TACZ's IAmmoBox.
package com.tacz.guns.api.item;

import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public interface IAmmoBox {
    boolean isAmmoBoxOfGun(ItemStack gun, ItemStack box);

    int getAmmoCount(ItemStack box);

    void setAmmoCount(ItemStack box, int count);

    void setAmmoId(ItemStack box, ResourceLocation ammoId);
}

// Stand-in for TACZ's IGun.
package com.tacz.guns.api.item;

import com.tacz.guns.api.item.gun.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public interface IGun {
    static IGun getIGunOrNull(ItemStack stack) { return stack.m_41720_() instanceof IGun gun ? gun : null; }

    default ResourceLocation getGunId(ItemStack gun) { return (ResourceLocation) gun.tag.get("GunId"); }

    default FireMode getFireMode(ItemStack gun) { return (FireMode) gun.tag.getOrDefault("GunFireMode", FireMode.UNKNOWN); }
}

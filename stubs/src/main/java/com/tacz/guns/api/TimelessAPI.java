// Stand-in for TACZ's TimelessAPI.
package com.tacz.guns.api;

import com.tacz.guns.api.item.*;
import com.tacz.guns.client.resource.pojo.display.gun.*;
import com.tacz.guns.resource.index.*;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class TimelessAPI {
    public static final Map<ResourceLocation, CommonGunIndex> GUNS = new HashMap<>();
    public static final Map<ResourceLocation, GunDisplay> GUN_DISPLAYS = new HashMap<>();

    /**
     * Takes the gun stack here, unlike TACZ, where getCommonGunIndex takes the gun id.
     */
    public static Optional<CommonGunIndex> getCommonGunIndex(ItemStack gun) { return byGunId(GUNS, gun); }
    public static Optional<GunDisplay> getGunDisplay(ItemStack gun) { return byGunId(GUN_DISPLAYS, gun); }

    private static <T> Optional<T> byGunId(Map<ResourceLocation, T> byId, ItemStack stack) {
        IGun gun = IGun.getIGunOrNull(stack);
        return Optional.ofNullable(gun == null ? null : byId.get(gun.getGunId(stack)));
    }
}

// Stand-in for TACZ's GunData.
package com.tacz.guns.resource.pojo.data.gun;

import java.util.*;
import net.minecraft.resources.*;

public record GunData(ResourceLocation getAmmoId, float ammoSpeed, Map<InaccuracyType, Float> inaccuracy, int soundDistance, boolean silenced,
        GunHeatData getHeatData, BurstData getBurstData, long getBurstShootInterval) {
    public boolean hasHeatData() { return getHeatData != null; }
}

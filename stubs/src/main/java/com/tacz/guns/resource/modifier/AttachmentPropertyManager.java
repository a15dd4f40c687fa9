// Stand-in for TACZ's AttachmentPropertyManager.
package com.tacz.guns.resource.modifier;

import com.tacz.guns.api.*;
import com.tacz.guns.api.entity.*;
import com.tacz.guns.resource.modifier.custom.*;
import com.tacz.guns.resource.pojo.data.gun.*;
import it.unimi.dsi.fastutil.*;
import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class AttachmentPropertyManager {
    public static void postChangeEvent(LivingEntity entity, ItemStack gun) {
        TimelessAPI.getCommonGunIndex(gun).ifPresent(index -> {
            GunData data = index.getGunData();
            // Raw gun data is cached; TACZ first applies each fitted attachment's modifiers.
            IGunOperator.fromLivingEntity(entity).getDataHolder().cacheProperty = new AttachmentCacheProperty(Map.of(
                    GunProperties.INACCURACY, Map.copyOf(data.inaccuracy()),
                    GunProperties.AMMO_SPEED, data.ammoSpeed(),
                    SilenceModifier.ID, Pair.of(data.soundDistance(), data.silenced())));
        });
    }
}

// Stand-in for TACZ's InaccuracyType.
package com.tacz.guns.resource.pojo.data.gun;

import com.tacz.guns.api.entity.*;
import net.minecraft.world.entity.*;

public enum InaccuracyType {
    STAND, AIM;

    public static InaccuracyType getInaccuracyType(LivingEntity shooter) {
        // Only STAND or AIM; TACZ also distinguishes moving, sneaking and lying.
        return IGunOperator.fromLivingEntity(shooter).getDataHolder().aimingProgress >= 1 ? AIM : STAND;
    }
}

// Stand-in for TACZ's ShooterDataHolder.
package com.tacz.guns.entity.shooter;

import com.tacz.guns.resource.modifier.*;
import java.util.function.*;
import net.minecraft.world.item.*;

public class ShooterDataHolder {
    public Supplier<ItemStack> currentGunItem;
    public AttachmentCacheProperty cacheProperty;
    public float heat;
    public float aimingProgress;
    public int shootCount;
}

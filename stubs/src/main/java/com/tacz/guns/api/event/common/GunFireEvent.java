// Stand-in for TACZ's GunFireEvent.
package com.tacz.guns.api.event.common;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.*;

public class GunFireEvent extends Event {
    private final LivingEntity shooter;

    public GunFireEvent(LivingEntity shooter, ItemStack gunItemStack, LogicalSide side) { this.shooter = shooter; }

    public LivingEntity getShooter() { return shooter; }
}

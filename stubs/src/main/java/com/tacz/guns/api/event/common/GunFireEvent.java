// Stand-in for TACZ's GunFireEvent: cancelling it stops the shot.
package com.tacz.guns.api.event.common;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.*;

public class GunFireEvent extends Event {
    public GunFireEvent(LivingEntity shooter, ItemStack gunItemStack, LogicalSide side) {}
}

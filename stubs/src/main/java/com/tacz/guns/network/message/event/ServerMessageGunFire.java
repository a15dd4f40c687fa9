// Stand-in for TACZ's ServerMessageGunFire.
package com.tacz.guns.network.message.event;

import net.minecraft.world.item.*;

public record ServerMessageGunFire(int shooterId, ItemStack gunItemStack) {
}

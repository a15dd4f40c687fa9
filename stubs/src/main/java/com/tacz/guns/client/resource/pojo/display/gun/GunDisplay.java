// Stand-in for TACZ's gun display.
package com.tacz.guns.client.resource.pojo.display.gun;

import it.unimi.dsi.fastutil.ints.*;

public record GunDisplay(Int2ObjectArrayMap<LayerGunShow> getHotbarShow, LayerGunShow getOffhandShow) {
}

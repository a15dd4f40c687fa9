// Stand-in for TACZ's GunHeatData.
package com.tacz.guns.resource.pojo.data.gun;

public record GunHeatData(float getHeatMax, float heatPerShot, float getMinInaccuracy, float getMaxInaccuracy) {
}

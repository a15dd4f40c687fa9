// Stand-in for TACZ's GunHeatData: heat limit and per shot, and the inaccuracy scale from cold to hot.
package com.tacz.guns.resource.pojo.data.gun;

public record GunHeatData(float getHeatMax, float heatPerShot, float getMinInaccuracy, float getMaxInaccuracy) {
}

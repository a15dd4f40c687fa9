// Stand-in for TACZ's BulletData.
package com.tacz.guns.resource.pojo.data.gun;

public record BulletData(int getBulletAmount, float damage, int getTracerCountInterval) {
    public boolean hasTracerAmmo() { return getTracerCountInterval > 0; }
}

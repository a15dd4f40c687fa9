// Stand-in for TACZ's BulletData: bullets per shot, damage, tracer interval (0: none).
package com.tacz.guns.resource.pojo.data.gun;

public record BulletData(int getBulletAmount, float damage, int getTracerCountInterval) {
    public boolean hasTracerAmmo() { return getTracerCountInterval > 0; }
}

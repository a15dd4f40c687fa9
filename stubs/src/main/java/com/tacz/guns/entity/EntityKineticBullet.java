// Stand-in for TACZ's EntityKineticBullet: its shooter, ammo, tracer flag, damage and motion.
package com.tacz.guns.entity;

import com.tacz.guns.resource.pojo.data.gun.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import org.joml.Vector3d;

public class EntityKineticBullet extends Entity {
    public final LivingEntity shooter;
    public final ResourceLocation ammoId;
    public final boolean isTracer;
    public float damage;
    public final Vector3d deltaMovement = new Vector3d();

    public EntityKineticBullet(Level level, LivingEntity shooter, ItemStack gun, ResourceLocation ammoId, ResourceLocation gunId, ResourceLocation gunDisplayId, boolean isTracer, GunData gunData, BulletData bulletData) {
        super(level);
        this.shooter = shooter;
        this.ammoId = ammoId;
        this.isTracer = isTracer;
        // Ignores the gun and its data, so deltaMovement stays zero; TACZ derives bullet speed
        // from gun data.
        this.damage = bulletData.damage();
    }

    // A shot's pellets share its damage.
    public void applyShotgunDamageSpread(int bulletAmount) { damage /= Math.max(bulletAmount, 1); }
}

/*
 * Adapts the gun script API's server-side firing and ammo accounting to the utility belt.
 * shootOnce computes inaccuracy, bullet speed, bullet count and burst settings once. It then
 * schedules a cycle task that fires each burst shot and returns false when the shooter is dead,
 * when the held gun is no longer the same stack, or when ammo cannot be reduced. The two return
 * injectors extend ammo consumption and the ammo check so that ammo kept on the belt counts once
 * the normal sources fall short. All three members read the shadowed fields that describe the
 * current shooter and gun stack.
 */
package com.cytevia.utilitybelttacz.mixin;

import com.cytevia.utilitybelttacz.UtilityBeltHelper;
import com.tacz.guns.api.GunProperties;
import com.tacz.guns.api.GunProperty;
import com.tacz.guns.api.entity.IGunOperator;
import com.tacz.guns.api.event.common.GunFireEvent;
import com.tacz.guns.api.item.gun.AbstractGunItem;
import com.tacz.guns.api.item.gun.FireMode;
import com.tacz.guns.config.common.AmmoConfig;
import com.tacz.guns.entity.EntityKineticBullet;
import com.tacz.guns.entity.shooter.ShooterDataHolder;
import com.tacz.guns.item.ModernKineticGunScriptAPI;
import com.tacz.guns.network.NetworkHandler;
import com.tacz.guns.network.message.event.ServerMessageGunFire;
import com.tacz.guns.resource.index.CommonGunIndex;
import com.tacz.guns.resource.modifier.AttachmentCacheProperty;
import com.tacz.guns.resource.modifier.custom.SilenceModifier;
import com.tacz.guns.resource.pojo.data.gun.BulletData;
import com.tacz.guns.resource.pojo.data.gun.GunData;
import com.tacz.guns.resource.pojo.data.gun.GunHeatData;
import com.tacz.guns.resource.pojo.data.gun.InaccuracyType;
import com.tacz.guns.sound.SoundManager;
import com.tacz.guns.util.CycleTaskHelper;

import it.unimi.dsi.fastutil.Pair;

import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.LogicalSide;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ModernKineticGunScriptAPI.class, remap = false)
public abstract class ModernKineticGunScriptAPIMixin {

    @Shadow private LivingEntity shooter;
    @Shadow private ShooterDataHolder dataHolder;
    @Shadow private ItemStack itemStack;
    @Shadow private AbstractGunItem abstractGunItem;
    @Shadow private CommonGunIndex gunIndex;
    @Shadow private ResourceLocation gunId;
    @Shadow private ResourceLocation gunDisplayId;
    @Shadow private Supplier<Float> pitchSupplier;
    @Shadow private Supplier<Float> yawSupplier;

    /**
     * These shadowed hooks let the overwrite route base values through the target class's own
     * property modifiers and heat handling.
     */
    @Shadow protected abstract <T> T modifyProperty(GunProperty<?> property, Class<T> type, T value);
    @Shadow protected abstract <T> T modifyProperty(String key, Class<T> type, T value);
    @Shadow public abstract boolean hasHeatData();
    @Shadow public abstract float getHeatAmount();
    @Shadow public abstract void handleShootHeat();
    @Shadow public abstract boolean reduceAmmoOnce();

    @Overwrite
    public void shootOnce(boolean consumeAmmo) {
        GunData gunData = this.gunIndex.getGunData();
        BulletData bulletData = this.gunIndex.getBulletData();

        IGunOperator gunOperator = IGunOperator.fromLivingEntity(this.shooter);
        AttachmentCacheProperty cacheProperty = gunOperator.getCacheProperty();
        // Without a cached attachment property there is no inaccuracy, silence or speed data, so
        // nothing is fired.
        if (cacheProperty == null) {
            return;
        }

        // The heat factor comes from the heat percentage and the heat data's min and max
        // inaccuracy through Mth.m_14179_; for example, heat 50 with a max of 100 gives a
        // percentage of 0.5.
        float heatInaccuracy = 1.0F;
        if (this.hasHeatData()) {
            GunHeatData heatData = Objects.requireNonNull(this.gunIndex.getGunData().getHeatData());
            float heatMax = this.modifyProperty("max_heat", Float.class, heatData.getHeatMax());
            float heatPercentage = this.getHeatAmount() / heatMax;
            heatInaccuracy = heatInaccuracy * Mth.m_14179_(heatPercentage, heatData.getMinInaccuracy(), heatData.getMaxInaccuracy());
        }

        InaccuracyType inaccuracyType = InaccuracyType.getInaccuracyType(this.shooter);
        // The cached inaccuracy is a map keyed by the InaccuracyType computed for the shooter;
        // after modifiers the result is clamped to at least 0.
        float unmodifiedInaccuracy = (Float)((Map)cacheProperty.getCache(GunProperties.INACCURACY)).get(inaccuracyType) * heatInaccuracy;
        float inaccuracy = Math.max(0.0F, this.modifyProperty(GunProperties.INACCURACY, Float.class, unmodifiedInaccuracy));
        // The silence cache pairs a sound distance with a flag for whether the silenced sound
        // plays.
        Pair<Integer, Boolean> silence = (Pair)cacheProperty.getCache(SilenceModifier.ID);
        int soundDistance = this.modifyProperty("sound_distance", Integer.class, silence.left());
        boolean useSilenceSound = silence.right();
        // Speed is scaled by the global config multiplier, then divided by 20 and clamped at 0;
        // for example, 100 with multiplier 1.0 becomes 5.0, and a negative result becomes 0.
        float speed = this.modifyProperty(GunProperties.AMMO_SPEED, Float.class, (Float)cacheProperty.getCache(GunProperties.AMMO_SPEED));
        speed = (float)(speed * AmmoConfig.GLOBAL_BULLET_SPEED_MODIFIER.get());
        speed = Mth.m_14036_(speed / 20.0F, 0.0F, Float.MAX_VALUE);
        // The base bullet count is at least 1, so a configured 0 still fires one bullet unless a
        // modifier lowers it.
        int bulletAmount = this.modifyProperty("bullet_amount", Integer.class, Math.max(bulletData.getBulletAmount(), 1));

        FireMode fireMode = this.abstractGunItem.getFireMode(this.itemStack);
        // Non-burst modes use 1 cycle and period 1; burst mode takes the burst count and interval,
        // and both values remain open to modifiers.
        int cycles = this.modifyProperty("burst_count", Integer.class, fireMode == FireMode.BURST ? gunData.getBurstData().getCount() : 1);
        long period = this.modifyProperty("burst_shoot_interval", Long.class, fireMode == FireMode.BURST ? gunData.getBurstShootInterval() : 1L);
        // An effectively final copy so the lambda can capture it.
        float finalSpeed = speed;

        CycleTaskHelper.addCycleTask(() -> {
            if (this.shooter.m_21224_()) {
                return false;
            }

            // Checked on every cycle so that a later burst shot does not fire from a gun stack the
            // shooter no longer holds.
            if (!UtilityBeltHelper.isSameHeldGun(this.shooter, this.itemStack)) {
                return false;
            }

            // When GunFireEvent is cancelled, this cycle skips the shot but still returns true
            // rather than false.
            boolean fire = !MinecraftForge.EVENT_BUS.post(new GunFireEvent(this.shooter, this.itemStack, LogicalSide.SERVER));
            if (fire) {
                NetworkHandler.sendToTrackingEntity(new ServerMessageGunFire(this.shooter.m_19879_(), this.itemStack), this.shooter);
                // Ammo is reduced after the fire message is sent; if the reduction fails, the task
                // returns false before any bullet spawns.
                if (consumeAmmo) {
                    if (!this.reduceAmmoOnce()) {
                        return false;
                    }
                }

                if (this.gunIndex.getGunData().hasHeatData()) {
                    // A handle_shoot_heat function defined in the script takes over heat handling
                    // and receives this API object; otherwise the built-in handleShootHeat runs.
                    LuaTable script = this.gunIndex.getScript();
                    if (script != null && script.get("handle_shoot_heat").isfunction()) {
                        script.get("handle_shoot_heat").checkfunction().call(CoerceJavaToLua.coerce(this));
                    } else {
                        this.handleShootHeat();
                    }
                }

                // Supplied pitch and yaw take priority over the shooter's own rotation.
                float pitch = this.pitchSupplier != null ? this.pitchSupplier.get() : this.shooter.m_146909_();
                float yaw = this.yawSupplier != null ? this.yawSupplier.get() : this.shooter.m_146908_();
                Level world = this.shooter.m_9236_();
                ResourceLocation ammoId = gunData.getAmmoId();

                // Spawns one bullet per count; each bullet is given the total count for damage
                // spread and its index i for spread placement.
                for (int i = 0; i < bulletAmount; i++) {
                    boolean isTracer = bulletData.hasTracerAmmo() && gunOperator.nextBulletIsTracer(bulletData.getTracerCountInterval());
                    EntityKineticBullet bullet = new EntityKineticBullet(world, this.shooter, this.itemStack, ammoId, this.gunId, this.gunDisplayId, isTracer, gunData, bulletData);
                    bullet.applyShotgunDamageSpread(bulletAmount);
                    this.abstractGunItem.doBulletSpread(this.dataHolder, this.itemStack, this.shooter, bullet, i, finalSpeed, inaccuracy, pitch, yaw);
                    world.m_7967_(bullet);
                }

                // A sound distance of 0 or less suppresses the third-person shot sound; otherwise
                // the pitch ranges from 0.9 up to 1.025.
                if (soundDistance > 0) {
                    String soundId = useSilenceSound ? SoundManager.SILENCE_3P_SOUND : SoundManager.SHOOT_3P_SOUND;
                    SoundManager.sendSoundToNearby(this.shooter, soundDistance, this.gunId, this.gunDisplayId, soundId, 0.8F, 0.9F + this.shooter.m_217043_().m_188501_() * 0.125F);
                }
            }

            return true;
        }, period, cycles);
    }

    // Inject into consumeAmmoFromPlayer to also check the belt if the player's inventory didn't have enough.
    @Inject(method = "consumeAmmoFromPlayer", at = @At("RETURN"), cancellable = true)
    private void utilitybelttacz$consumeFromBelt(int neededAmount, CallbackInfoReturnable<Integer> cir) {
        // Only the shortfall is requested, and dummy-ammo guns are skipped. For example, needing
        // 30 with 20 consumed asks the belt for 10, and the return value becomes 20 plus whatever
        // the belt supplied.
        int consumed = cir.getReturnValue();
        if (consumed < neededAmount && !this.abstractGunItem.useDummyAmmo(this.itemStack)) {
            int remaining = neededAmount - consumed;
            int fromBelt = UtilityBeltHelper.findAndExtractAmmoFromBelt(this.shooter, this.itemStack, remaining);
            if (fromBelt > 0) {
                cir.setReturnValue(consumed + fromBelt);
            }
        }
    }

    // Make hasAmmoToConsume also report ammo stored on the utility belt.
    @Inject(method = "hasAmmoToConsume", at = @At("RETURN"), cancellable = true)
    private void utilitybelttacz$hasAmmoInBelt(CallbackInfoReturnable<Boolean> cir) {
        // Only a false result is overridden, so a true result from the normal sources stays as it
        // is.
        if (!cir.getReturnValue() && UtilityBeltHelper.hasAmmoInBelt(this.shooter, this.itemStack)) {
            cir.setReturnValue(true);
        }
    }
}

// Stand-in for TACZ's IGunOperator.
package com.tacz.guns.api.entity;

import com.tacz.guns.entity.shooter.*;
import com.tacz.guns.resource.modifier.*;
import java.util.*;
import net.minecraft.world.entity.*;

public interface IGunOperator {
    Map<LivingEntity, IGunOperator> OPERATORS = new WeakHashMap<>();

    /**
     * Keeps one operator per entity in a weak map, unlike TACZ, where the entity itself is cast to
     * IGunOperator.
     */
    static IGunOperator fromLivingEntity(LivingEntity entity) { return OPERATORS.computeIfAbsent(entity, Operator::new); }

    ShooterDataHolder getDataHolder();

    void initialData();

    default AttachmentCacheProperty getCacheProperty() { return getDataHolder().cacheProperty; }

    default boolean nextBulletIsTracer(int tracerCountInterval) { return ++getDataHolder().shootCount % tracerCountInterval == 0; }

    record Operator(LivingEntity entity, ShooterDataHolder getDataHolder) implements IGunOperator {
        Operator(LivingEntity entity) {
            this(entity, new ShooterDataHolder());
            initialData();
        }

        // The start state: the main-hand item is the current gun; no heat, aim or shots.
        public void initialData() {
            getDataHolder.currentGunItem = entity::m_21205_;
            getDataHolder.heat = getDataHolder.aimingProgress = getDataHolder.shootCount = 0;
        }
    }
}

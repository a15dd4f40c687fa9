// Stand-in for Accessories' AccessoriesCapability.
package io.wispforest.accessories.api;

import io.wispforest.accessories.impl.*;
import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public class AccessoriesCapability {
    private static final Map<LivingEntity, AccessoriesCapability> CAPABILITIES = new WeakHashMap<>();
    private final Map<String, AccessoriesContainer> containers = new LinkedHashMap<>();

    private AccessoriesCapability(LivingEntity entity) {
        // The two fixed one-slot containers stand in for Accessories' slots, which are built from
        // slot data.
        for (String slotName : new String[] {"tool_belt", "belt"}) {
            containers.put(slotName, new AccessoriesContainer(new ExpandedSimpleContainer(entity, slotName, 1)));
        }
    }

    // Only players have accessory slots.
    public static AccessoriesCapability get(LivingEntity entity) {
        return entity instanceof Player ? CAPABILITIES.computeIfAbsent(entity, AccessoriesCapability::new) : null;
    }

    public Map<String, AccessoriesContainer> getContainers() { return containers; }

    public ItemStack getFirstEquipped(Item item) {
        for (AccessoriesContainer container : containers.values()) {
            for (int i = 0; i < container.getAccessories().m_6643_(); i++) {
                if (container.getAccessories().m_8020_(i).m_150930_(item)) return container.getAccessories().m_8020_(i);
            }
        }
        return null;
    }
}

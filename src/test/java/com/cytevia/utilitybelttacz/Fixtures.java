package com.cytevia.utilitybelttacz;

import com.tacz.guns.api.*;
import com.tacz.guns.api.item.gun.*;
import com.tacz.guns.init.*;
import com.tacz.guns.resource.index.*;
import com.tacz.guns.resource.pojo.data.gun.*;
import host.*;
import io.github.jamalam360.utility_belt.state.*;
import io.github.jamalam360.utility_belt.util.*;
import io.wispforest.accessories.api.*;
import io.wispforest.accessories.impl.*;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import org.luaj.vm2.*;

/**
 * The host's part for the tests: the mod loaded as Forge loads it, registered guns, a worn belt.
 */
final class Fixtures {
    static final ResourceLocation AMMO_ID = new ResourceLocation("tacz:556x45");

    static {
        try {
            ModLoader.loadMods();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Fixtures() {
    }

    static GunData gunData(int soundDistance, boolean silenced, GunHeatData heat, int burstCount) {
        return new GunData(AMMO_ID, 400, Map.of(InaccuracyType.STAND, 0f), soundDistance, silenced, heat, new BurstData(burstCount), 100);
    }

    static ItemStack gun(String id, FireMode mode, int rounds) {
        return gun(id, gunData(16, false, null, 0), mode, rounds, 1, null);
    }

    static ItemStack gun(String id, GunData data, FireMode mode, int rounds, int bulletAmount, LuaTable script) {
        TimelessAPI.GUNS.put(new ResourceLocation(id), new CommonGunIndex(data, new BulletData(bulletAmount, 12, 0), script));
        return ModItems.gun(new ResourceLocation(id), mode, rounds);
    }

    static StateManager state(Player player) {
        return StateManager.getStateManager(player);
    }

    static ExpandedSimpleContainer beltSlot(Player player) {
        return AccessoriesCapability.get(player).getContainers().get("belt").getAccessories();
    }

    static ItemStack wearBelt(Player player, ItemStack... contents) {
        ItemStack belt = new ItemStack(io.github.jamalam360.utility_belt.content.register.ModItems.UTILITY_BELT_ITEM.get(), 1);
        beltSlot(player).m_6836_(0, belt);
        UtilityBeltInventory.Mutable inventory = state(player).getMutableInventory(player);
        for (int slot = 0; slot < contents.length; slot++) {
            inventory.m_6836_(slot, contents[slot]);
        }
        state(player).setInventory(player, inventory);
        return belt;
    }
}

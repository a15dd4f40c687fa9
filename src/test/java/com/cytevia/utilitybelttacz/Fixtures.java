package com.cytevia.utilitybelttacz;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.gun.FireMode;
import com.tacz.guns.init.ModItems;
import com.tacz.guns.resource.index.CommonGunIndex;
import com.tacz.guns.resource.pojo.data.gun.BulletData;
import com.tacz.guns.resource.pojo.data.gun.GunData;
import com.tacz.guns.resource.pojo.data.gun.InaccuracyType;
import host.ModLoader;
import io.github.jamalam360.utility_belt.state.StateManager;
import io.github.jamalam360.utility_belt.util.UtilityBeltInventory;
import io.wispforest.accessories.api.AccessoriesCapability;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.luaj.vm2.LuaTable;

/**
 * The host's part for the tests: the mod loaded as Forge loads it, a registered gun, and a worn belt.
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

    static void registerGun(String id) {
        registerGun(id, new GunData(AMMO_ID, 400, Map.of(InaccuracyType.STAND, 0f), 16, false, null, null, 0), 1, null);
    }

    static void registerGun(String id, GunData data, int bulletAmount, LuaTable script) {
        TimelessAPI.GUNS.put(new ResourceLocation(id), new CommonGunIndex(data, new BulletData(bulletAmount, 12, 0), script));
    }

    static ItemStack gun(String id, FireMode mode, int rounds) {
        return ModItems.gun(new ResourceLocation(id), mode, rounds);
    }

    static ItemStack wearBelt(Player player) {
        ItemStack belt = new ItemStack(io.github.jamalam360.utility_belt.content.register.ModItems.UTILITY_BELT_ITEM.get(), 1);
        AccessoriesCapability.get(player).getContainers().get("belt").getAccessories().m_6836_(0, belt);
        return belt;
    }

    static void fillBelt(Player player, ItemStack... stacks) {
        StateManager stateManager = StateManager.getStateManager(player);
        UtilityBeltInventory.Mutable inventory = stateManager.getMutableInventory(player);
        for (int slot = 0; slot < stacks.length; slot++) {
            inventory.m_6836_(slot, stacks[slot]);
        }
        stateManager.setInventory(player, inventory);
    }
}

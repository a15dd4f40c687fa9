// Stand-in for Utility Belt's UtilityBeltItem, worn in the accessory "belt" slot.
package io.github.jamalam360.utility_belt.content;

import io.github.jamalam360.utility_belt.content.register.*;
import io.github.jamalam360.utility_belt.network.*;
import io.github.jamalam360.utility_belt.state.*;
import io.github.jamalam360.utility_belt.util.*;
import io.wispforest.accessories.api.*;
import io.wispforest.accessories.api.slot.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public class UtilityBeltItem extends Item implements Accessory {
    // The worn belt stack, or null.
    public static ItemStack getBelt(Player player) {
        AccessoriesCapability capability = AccessoriesCapability.get(player);
        return capability == null ? null : capability.getFirstEquipped(ModItems.UTILITY_BELT_ITEM.get());
    }

    public String getSlotName() { return "belt"; }

    // A belt that carries contents brings them back when worn.
    public void onEquip(ItemStack stack, SlotReference reference) {
        UtilityBeltInventory contents = ModComponents.getBeltInventory(stack);
        if (contents != null && reference.entity() instanceof Player player) {
            StateManager.getStateManager(player).setInventory(player, new UtilityBeltInventory.Mutable(contents));
        }
    }

    public void onUnequip(ItemStack stack, SlotReference reference) {
        if (reference.entity() instanceof Player player) {
            StateManager stateManager = StateManager.getStateManager(player);
            stateManager.setInBelt(player, false);
            stateManager.setSelectedBeltSlot(player, 0);
            if (player instanceof ServerPlayer serverPlayer) ServerNetworking.sendBeltUnequippedToClient(serverPlayer);
        }
    }
}

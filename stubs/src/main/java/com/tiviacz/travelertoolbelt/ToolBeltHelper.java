// Stand-in for Traveler's Toolbelt's ToolBeltHelper.
package com.tiviacz.travelertoolbelt;

import com.tiviacz.travelertoolbelt.item.*;
import com.tiviacz.travelertoolbelt.toolbelt.*;
import io.wispforest.accessories.api.*;
import java.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public class ToolBeltHelper {
    public static Optional<ItemStack> getEquippedToolBelt(Player player) {
        return Optional.ofNullable(AccessoriesCapability.get(player)).map(capability -> capability.getFirstEquipped(ToolBeltItem.TOOL_BELT));
    }

    // Tools only, so never another tool belt.
    public static boolean isItemValid(ItemStack stack) { return stack.m_41720_() instanceof TieredItem; }

    public static void swapTool(Player player, int slot, int button) {
        getEquippedToolBelt(player).ifPresent(belt -> {
            int handSlot = button == 0 ? player.m_150109_().f_35977_ : Inventory.OFFHAND_SLOT;
            ItemStack hand = player.m_150109_().m_8020_(handSlot);
            player.m_150109_().m_6836_(handSlot, ToolBeltWrapper.fromStack(belt).getStackInSlot(slot));
            ToolBeltWrapper.fromStack(belt).setStackInSlot(slot, hand);
        });
    }
}

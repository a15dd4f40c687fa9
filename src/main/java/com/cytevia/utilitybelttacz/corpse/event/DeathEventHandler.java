/*
 * On a player's death, copies the belt inventory held by StateManager onto the belt item stack
 * itself, so the contents travel with the stack. Players without a belt are skipped.
 */
package com.cytevia.utilitybelttacz.corpse.event;

import com.cytevia.utilitybelttacz.UtilityBeltTacz;

import io.github.jamalam360.utility_belt.content.UtilityBeltItem;
import io.github.jamalam360.utility_belt.content.register.ModComponents;
import io.github.jamalam360.utility_belt.state.StateManager;
import io.github.jamalam360.utility_belt.util.UtilityBeltInventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = UtilityBeltTacz.MODID)
public class DeathEventHandler {

    /**
     * HIGHEST priority makes the copy run before LivingDeathEvent handlers registered at lower
     * priorities. The write goes through ModComponents.setBeltInventory on the stack returned by
     * UtilityBeltItem.getBelt.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        ItemStack belt = UtilityBeltItem.getBelt(player);
        if (belt == null) return;

        StateManager stateManager = StateManager.getStateManager(player);
        UtilityBeltInventory inv = stateManager.getInventory(player);
        ModComponents.setBeltInventory(belt, inv);
    }

}

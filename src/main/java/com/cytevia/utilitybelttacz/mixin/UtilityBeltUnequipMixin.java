/*
 * Replaces the utility belt's immediate unequip reset for server players with a check one server
 * tick later. The state is cleared only if no belt is found by then, for example when a belt is
 * equipped again within that tick.
 */
package com.cytevia.utilitybelttacz.mixin;

import io.github.jamalam360.utility_belt.content.UtilityBeltItem;
import io.github.jamalam360.utility_belt.network.ServerNetworking;
import io.github.jamalam360.utility_belt.state.StateManager;
import io.wispforest.accessories.api.slot.SlotReference;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = UtilityBeltItem.class, remap = false)
public class UtilityBeltUnequipMixin {

    @Inject(method = "onUnequip", at = @At("HEAD"), cancellable = true)
    private void utilitybelttacz$delayUnequipReset(ItemStack stack, SlotReference reference, CallbackInfo ci) {
        if (reference.entity() instanceof ServerPlayer player) {
            MinecraftServer server = player.m_20194_();
            // With no server available, nothing is scheduled and the original reset is cancelled
            // as well.
            if (server == null) {
                ci.cancel();
                return;
            }

            // On the next tick, if no belt is present, the in-belt flag is cleared, the selected
            // slot is reset to 0 and the client is notified.
            server.m_6937_(new TickTask(server.m_129921_() + 1, () -> {
                if (UtilityBeltItem.getBelt(player) != null) {
                    return;
                }

                StateManager stateManager = StateManager.getStateManager(player);
                stateManager.setInBelt(player, false);
                stateManager.setSelectedBeltSlot(player, 0);
                ServerNetworking.sendBeltUnequippedToClient(player);
            }));
            // The original handler is cancelled for every server player; for other entities it
            // still runs.
            ci.cancel();
        }
    }
}

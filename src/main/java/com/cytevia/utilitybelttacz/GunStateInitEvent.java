package com.cytevia.utilitybelttacz;

import com.tacz.guns.api.entity.IGunOperator;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Re-runs TACZ's {@code initialData()} for a player one tick after login.
 */
@Mod.EventBusSubscriber(modid = UtilityBeltTacz.MODID)
public final class GunStateInitEvent {
    private GunStateInitEvent() {}

    @SubscribeEvent
    public static void utilitybelttacz$initializeGunStateOnLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players are handled; logins reported for any other entity are ignored.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        MinecraftServer server = player.m_20194_();
        // Without a server there is nothing to schedule the deferred task on, so nothing is done.
        if (server == null) {
            return;
        }

        // Deferred to the next tick so the initialisation runs after login handling has finished.
        server.m_6937_(new TickTask(server.m_129921_() + 1, () -> {
            // The operator is looked up when the task runs, not when the player logs in.
            IGunOperator operator = IGunOperator.fromLivingEntity(player);
            operator.initialData();
        }));
    }
}

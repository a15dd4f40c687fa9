// Stand-in for TACZ's client InventoryEvent.
package com.tacz.guns.client.event;

import com.tacz.guns.api.client.event.*;
import com.tacz.guns.api.client.gameplay.*;
import net.minecraft.client.*;
import net.minecraft.client.player.*;
import net.minecraft.world.item.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.event.*;
import net.minecraftforge.eventbus.api.*;

public class InventoryEvent {
    private static int oldHotbarSelected = -1;
    private static ItemStack oldHotbarSelectItem = ItemStack.f_41583_;

    @SubscribeEvent
    public static void onPlayerChangeSelect(TickEvent.ClientTickEvent event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null && player.m_150109_().f_35977_ != oldHotbarSelected) {
            IClientPlayerGunOperator.fromLocalPlayer(player).draw(oldHotbarSelectItem);
            oldHotbarSelected = player.m_150109_().f_35977_;
            oldHotbarSelectItem = player.m_21205_().m_41777_();
        }
    }

    @SubscribeEvent
    public static void onPlayerSwapMainHand(SwapItemWithOffHand event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) IClientPlayerGunOperator.fromLocalPlayer(player).draw(player.m_21205_());
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(ClientPlayerNetworkEvent.LoggingOut event) {
        oldHotbarSelected = -1;
        oldHotbarSelectItem = ItemStack.f_41583_;
    }
}

/*
 * Replaces the gun mod's client-side held-item change detection while the utility belt is in use,
 * so that switching belt slots counts as a selection change in the same way as switching hotbar
 * slots. On each client tick the injected handler compares the stored hotbar index, belt slot and
 * held stack with their current values. When either index has changed, it tells the local gun
 * operator to draw, and it cancels the original handler. The shadowed static fields are shared
 * with InventoryEvent. The two unique fields are reset when there is no player, when the belt is
 * not in use and on logout, so that the next belt tick re-seeds its state instead of drawing.
 */
package com.cytevia.utilitybelttacz.mixin;

import com.cytevia.utilitybelttacz.UtilityBeltHelper;
import com.tacz.guns.api.client.event.SwapItemWithOffHand;
import com.tacz.guns.api.client.gameplay.IClientPlayerGunOperator;
import com.tacz.guns.client.event.InventoryEvent;

import io.github.jamalam360.utility_belt.state.StateManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = InventoryEvent.class, remap = false)
public abstract class InventoryEventMixin {

    @Shadow
    private static int oldHotbarSelected;

    @Shadow
    private static ItemStack oldHotbarSelectItem;

    /**
     * Belt slot seen on the previous tick; -1 means no belt selection has been recorded yet.
     */
    @Unique
    private static int utilitybelttacz$oldBeltSelected = -1;

    /**
     * While false, the next belt tick only records state and does not draw, which avoids a
     * spurious draw right after entering belt mode or logging in.
     */
    @Unique
    private static boolean utilitybelttacz$initialized = false;

    @Inject(method = "onPlayerChangeSelect", at = @At("HEAD"), cancellable = true)
    private static void utilitybelttacz$trackBeltSelection(TickEvent.ClientTickEvent event, CallbackInfo ci) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            utilitybelttacz$initialized = false;
            return;
        }

        if (!UtilityBeltHelper.isUsingUtilityBelt(player)) {
            utilitybelttacz$oldBeltSelected = -1;
            utilitybelttacz$initialized = false;
            return;
        }

        Inventory inventory = player.m_150109_();
        int beltSelected = StateManager.getStateManager(player).getSelectedBeltSlot(player);
        ItemStack currentItem = UtilityBeltHelper.getActiveMainHandStack(player);

        // First tick in belt mode: snapshot both indices and the held stack, then cancel so that
        // the original handler neither draws nor overwrites the snapshot.
        if (!utilitybelttacz$initialized) {
            utilitybelttacz$initialized = true;
            oldHotbarSelected = inventory.f_35977_;
            utilitybelttacz$oldBeltSelected = beltSelected;
            oldHotbarSelectItem = currentItem.m_41777_();
            ci.cancel();
            return;
        }

        // Neither the hotbar index nor the belt slot moved, so there is no draw; the stored stack
        // is refreshed only when ItemStack.m_41728_ reports a difference.
        if (oldHotbarSelected == inventory.f_35977_ && utilitybelttacz$oldBeltSelected == beltSelected) {
            if (!ItemStack.m_41728_(oldHotbarSelectItem, currentItem)) {
                oldHotbarSelectItem = currentItem.m_41777_();
            }
            ci.cancel();
            return;
        }

        // A stored hotbar index of -1 means nothing was recorded, so an empty stack is passed to
        // draw instead of the stale snapshot.
        if (oldHotbarSelected == -1) {
            IClientPlayerGunOperator.fromLocalPlayer(player).draw(ItemStack.f_41583_);
        } else {
            IClientPlayerGunOperator.fromLocalPlayer(player).draw(oldHotbarSelectItem);
        }

        oldHotbarSelected = inventory.f_35977_;
        utilitybelttacz$oldBeltSelected = beltSelected;
        oldHotbarSelectItem = currentItem.m_41777_();
        ci.cancel();
    }

    /**
     * In belt mode an off-hand swap draws the belt's active main-hand stack and cancels the
     * original handler; outside belt mode, or with no player, the original runs unchanged.
     */
    @Inject(method = "onPlayerSwapMainHand", at = @At("HEAD"), cancellable = true)
    private static void utilitybelttacz$useBeltHeldItemForSwap(SwapItemWithOffHand event, CallbackInfo ci) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null || !UtilityBeltHelper.isUsingUtilityBelt(player)) {
            return;
        }

        IClientPlayerGunOperator.fromLocalPlayer(player).draw(UtilityBeltHelper.getActiveMainHandStack(player));
        ci.cancel();
    }

    /**
     * Runs at RETURN so the original logout cleanup happens first, then clears belt tracking so
     * that the next session starts uninitialized.
     */
    @Inject(method = "onPlayerLoggedOut", at = @At("RETURN"))
    private static void utilitybelttacz$resetBeltSelection(ClientPlayerNetworkEvent.LoggingOut event, CallbackInfo ci) {
        utilitybelttacz$oldBeltSelected = -1;
        utilitybelttacz$initialized = false;
    }
}

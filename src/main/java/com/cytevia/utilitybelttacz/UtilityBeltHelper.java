/*
 * Maps TACZ's view of a player's gun and ammo onto the Utility Belt's state, so code that works
 * with a slot index, the main hand or the ammo supply can read from and write to the belt's
 * selected slot. Slot index 200 stands for "the belt's selected slot": resolveGunSlotForClient
 * returns it while the belt is in use, and resolveGunItem and setResolvedGunItem route it back
 * through StateManager. Belt reads go through getSelectedBeltStack, and the hand, gun and
 * fire-mode queries build on it. Writes take the mutable inventory, change it and store it back
 * with setInventory, so each change passes through StateManager.
 */
package com.cytevia.utilitybelttacz;

import com.tacz.guns.api.DefaultAssets;
import com.tacz.guns.api.item.IAmmo;
import com.tacz.guns.api.item.IAmmoBox;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.gun.FireMode;

import io.github.jamalam360.utility_belt.content.UtilityBeltItem;
import io.github.jamalam360.utility_belt.state.StateManager;
import io.github.jamalam360.utility_belt.util.UtilityBeltInventory;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class UtilityBeltHelper {
    /**
     * Any index equal to this is routed to the belt. Every other index goes to the player's
     * m_150109_() container.
     */
    public static final int UTILITY_BELT_GUN_SLOT = 200;

    private UtilityBeltHelper() {
    }

    /**
     * With 200 this reads the belt's selected stack. With any other index, for example 3, it reads
     * slot 3 of m_150109_().
     */
    public static ItemStack resolveGunItem(Player player, int slotIndex) {
        if (slotIndex == UTILITY_BELT_GUN_SLOT) {
            return getSelectedBeltStack(player);
        }
        return player.m_150109_().m_8020_(slotIndex);
    }

    /**
     * The sentinel path writes into whatever slot the StateManager currently reports as selected,
     * with no in-belt or bounds check, so that slot must be a valid index of the belt inventory.
     */
    public static void setResolvedGunItem(Player player, int slotIndex, ItemStack stack) {
        if (slotIndex == UTILITY_BELT_GUN_SLOT) {
            StateManager stateManager = StateManager.getStateManager(player);
            int selectedSlot = stateManager.getSelectedBeltSlot(player);
            UtilityBeltInventory.Mutable inv = stateManager.getMutableInventory(player);
            inv.m_6836_(selectedSlot, stack);
            // The edit is kept only once the inventory is handed back. On the server,
            // BeltStateChangeMixin hooks the return of setInventory to refresh equipment and gun
            // tracking.
            stateManager.setInventory(player, inv);
            return;
        }
        player.m_150109_().m_6836_(slotIndex, stack);
    }

    /**
     * Returns the sentinel 200 while the belt is in use, and the inventory's f_35977_ otherwise.
     */
    public static int resolveGunSlotForClient(Player player) {
        if (isUsingUtilityBelt(player)) {
            return UTILITY_BELT_GUN_SLOT;
        }

        return player.m_150109_().f_35977_;
    }

    /**
     * Both a worn belt and the in-belt state are required, so a belt that is equipped but not
     * toggled into gives false.
     */
    public static boolean isUsingUtilityBelt(Player player) {
        return UtilityBeltItem.getBelt(player) != null
            && StateManager.getStateManager(player).isInBelt(player);
    }

    /**
     * Returns ItemStack.f_41583_ when the belt is not in use or the selected slot falls outside
     * 0..size-1 (for example slot 5 in a 4-slot belt). Otherwise it returns the stack in the
     * selected slot.
     */
    public static ItemStack getSelectedBeltStack(Player player) {
        if (!isUsingUtilityBelt(player)) {
            return ItemStack.f_41583_;
        }

        StateManager stateManager = StateManager.getStateManager(player);
        UtilityBeltInventory inventory = stateManager.getInventory(player);
        int slot = stateManager.getSelectedBeltSlot(player);
        if (slot < 0 || slot >= inventory.getContainerSize()) {
            return ItemStack.f_41583_;
        }
        return inventory.getItem(slot);
    }

    /**
     * The belt's selected stack wins only when m_41619_() is false for it. Otherwise a player in
     * belt mode with an unfilled selected slot falls back to m_21205_(), and non-players always
     * use m_21205_().
     */
    public static ItemStack getActiveMainHandStack(LivingEntity entity) {
        if (entity instanceof Player player) {
            ItemStack beltStack = getSelectedBeltStack(player);
            if (!beltStack.m_41619_()) {
                return beltStack;
            }
        }
        return entity.m_21205_();
    }

    public static boolean isHoldingGun(LivingEntity entity) {
        return getActiveMainHandStack(entity).m_41720_() instanceof IGun;
    }

    /**
     * Any active stack whose item is not an IGun yields FireMode.UNKNOWN.
     */
    public static FireMode getActiveFireMode(LivingEntity entity) {
        ItemStack stack = getActiveMainHandStack(entity);
        if (stack.m_41720_() instanceof IGun gun) {
            return gun.getFireMode(stack);
        }
        return FireMode.UNKNOWN;
    }

    /**
     * An identity match with m_21205_() is tried first. Failing that, a player in belt mode is
     * compared by ItemStack.m_41728_ against the belt's selected stack. Non-players, and players
     * outside belt mode, get false unless the exact same object is passed.
     */
    public static boolean isSameHeldGun(LivingEntity shooter, ItemStack stack) {
        ItemStack heldStack = shooter.m_21205_();
        if (heldStack == stack) {
            return !heldStack.m_41619_();
        }

        if (shooter instanceof Player player && isUsingUtilityBelt(player)) {
            ItemStack beltStack = getSelectedBeltStack(player);
            return !beltStack.m_41619_() && ItemStack.m_41728_(beltStack, stack);
        }

        return false;
    }

    /**
     * Returns true at the first belt slot holding IAmmo or an IAmmoBox that matches gunItem.
     * Unlike getSelectedBeltStack, this needs only a worn belt and not belt mode.
     */
    public static boolean hasAmmoInBelt(LivingEntity shooter, ItemStack gunItem) {
        if (shooter instanceof Player player) {
            if (UtilityBeltItem.getBelt(player) == null) return false;

            UtilityBeltInventory inv = StateManager.getStateManager(player).getInventory(player);
            for (int i = 0; i < inv.getContainerSize(); i++) {
                ItemStack stack = inv.getItem(i);
                if (stack.m_41720_() instanceof IAmmo iAmmo) {
                    if (iAmmo.isAmmoOfGun(gunItem, stack)) {
                        return true;
                    }
                }
                if (stack.m_41720_() instanceof IAmmoBox iAmmoBox) {
                    if (iAmmoBox.isAmmoBoxOfGun(gunItem, stack)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Takes up to needAmmoCount rounds from the belt slots in order and returns how many were
     * taken. Example: if 30 are needed, slot 0 holds 20 loose rounds and slot 1 a box of 50, slot
     * 0 is cleared and the box drops to 40, returning 30. With only the 20 loose rounds present,
     * it returns 20.
     */
    public static int findAndExtractAmmoFromBelt(LivingEntity shooter, ItemStack gunItem, int needAmmoCount) {
        if (needAmmoCount <= 0 || !(shooter instanceof Player player)) return 0;
        if (UtilityBeltItem.getBelt(player) == null) return 0;

        StateManager stateManager = StateManager.getStateManager(player);
        UtilityBeltInventory.Mutable inv = stateManager.getMutableInventory(player);
        // cnt counts what is still owed, so the result is needAmmoCount - cnt.
        int cnt = needAmmoCount;
        boolean changed = false;

        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);

            if (stack.m_41720_() instanceof IAmmo iAmmo) {
                if (iAmmo.isAmmoOfGun(gunItem, stack)) {
                    int extract = Math.min(stack.m_41613_(), cnt);
                    stack.m_41774_(extract);
                    // Loose ammo shrinks in place, and a stack that runs out is replaced in its
                    // slot by ItemStack.f_41583_.
                    if (stack.m_41619_()) {
                        inv.m_6836_(i, ItemStack.f_41583_);
                    }
                    cnt -= extract;
                    changed = true;
                    if (cnt <= 0) break;
                }
            }

            // A box keeps its item. Only its stored count drops, and when that reaches 0 its ammo
            // id is reset to DefaultAssets.EMPTY_AMMO_ID.
            if (cnt > 0 && stack.m_41720_() instanceof IAmmoBox iAmmoBox) {
                if (iAmmoBox.isAmmoBoxOfGun(gunItem, stack)) {
                    int boxAmmoCount = iAmmoBox.getAmmoCount(stack);
                    int extractCount = Math.min(boxAmmoCount, cnt);
                    int remainCount = boxAmmoCount - extractCount;
                    iAmmoBox.setAmmoCount(stack, remainCount);
                    if (remainCount <= 0) {
                        iAmmoBox.setAmmoId(stack, DefaultAssets.EMPTY_AMMO_ID);
                    }
                    cnt -= extractCount;
                    changed = true;
                    if (cnt <= 0) break;
                }
            }
        }

        // The inventory is written back only when something was taken, so a search that finds
        // nothing does not call setInventory or its hooks.
        if (changed) {
            stateManager.setInventory(player, inv);
        }
        return needAmmoCount - cnt;
    }
}

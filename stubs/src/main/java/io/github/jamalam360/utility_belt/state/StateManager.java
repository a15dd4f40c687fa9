// Stand-in for Utility Belt's StateManager.
package io.github.jamalam360.utility_belt.state;

import io.github.jamalam360.utility_belt.util.*;
import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;

public abstract class StateManager {
    private static final StateManager CLIENT = new StateManager() {};
    private final Map<Player, State> states = new WeakHashMap<>();

    private static class State {
        boolean inBelt;
        int selectedSlot;
        UtilityBeltInventory inventory = UtilityBeltInventory.EMPTY;
    }

    public static StateManager getStateManager(Player player) {
        return player instanceof ServerPlayer ? ServerStateManager.INSTANCE : CLIENT;
    }

    private State state(Player player) { return states.computeIfAbsent(player, p -> new State()); }
    public boolean isInBelt(Player player) { return state(player).inBelt; }
    public int getSelectedBeltSlot(Player player) { return state(player).selectedSlot; }
    public UtilityBeltInventory getInventory(Player player) { return state(player).inventory; }
    public UtilityBeltInventory.Mutable getMutableInventory(Player player) { return new UtilityBeltInventory.Mutable(state(player).inventory); }
    public void setInventory(Player player, UtilityBeltInventory.Mutable inventory) { state(player).inventory = inventory.toInventory(); }
    public void setInBelt(Player player, boolean inBelt) { state(player).inBelt = inBelt; }
    public void setSelectedBeltSlot(Player player, int slot) { state(player).selectedSlot = slot; }
}

// Stand-in for Utility Belt's ServerStateManager, whose setters the mod hooks.
package io.github.jamalam360.utility_belt.state;

import io.github.jamalam360.utility_belt.util.*;
import net.minecraft.world.entity.player.*;

public class ServerStateManager extends StateManager {
    static final ServerStateManager INSTANCE = new ServerStateManager();

    public void setInBelt(Player player, boolean inBelt) { super.setInBelt(player, inBelt); }
    public void setSelectedBeltSlot(Player player, int slot) { super.setSelectedBeltSlot(player, slot); }
    public void setInventory(Player player, UtilityBeltInventory.Mutable inventory) { super.setInventory(player, inventory); }
}

// Stand-in for Corpse's CorpseInventoryContainer.
package de.maxhenkel.corpse.gui;

import de.maxhenkel.corpse.entities.*;
import net.minecraft.world.entity.player.*;

public class CorpseInventoryContainer extends CorpseContainerBase {
    public CorpseInventoryContainer(int id, Inventory playerInventory, CorpseEntity corpse, boolean editable, boolean history) {
        super(playerInventory, corpse, editable, corpse.getDeath().mainItems());
    }

    public void transferItems() { moveCorpseItemsToPlayer(); }
}

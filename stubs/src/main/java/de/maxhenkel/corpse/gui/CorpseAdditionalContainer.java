// Stand-in for Corpse's CorpseAdditionalContainer.
package de.maxhenkel.corpse.gui;

import de.maxhenkel.corpse.entities.*;
import net.minecraft.world.entity.player.*;

public class CorpseAdditionalContainer extends CorpseContainerBase {
    public CorpseAdditionalContainer(int id, Inventory playerInventory, CorpseEntity corpse, boolean editable, boolean history) {
        super(playerInventory, corpse, editable, corpse.getDeath().getAdditionalItems());
    }

    public void transferItems() { moveCorpseItemsToPlayer(); }
}

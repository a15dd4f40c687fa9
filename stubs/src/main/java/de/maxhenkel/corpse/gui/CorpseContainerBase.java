// Stand-in for Corpse's CorpseContainerBase.
package de.maxhenkel.corpse.gui;

import de.maxhenkel.corpse.entities.*;
import java.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;

public abstract class CorpseContainerBase extends AbstractContainerMenu {
    private final Inventory playerInventory;
    private final CorpseEntity corpse;
    private final boolean editable;
    private final int inventorySize;

    protected CorpseContainerBase(Inventory playerInventory, CorpseEntity corpse, boolean editable, List<ItemStack> corpseItems) {
        this.playerInventory = playerInventory;
        this.corpse = corpse;
        this.editable = editable;
        this.inventorySize = corpseItems.size();
        for (int i = 0; i < inventorySize; i++) f_38839_.add(new Slot(corpseItems, i));
        for (int i = 0; i < playerInventory.getSlots(); i++) f_38839_.add(new Slot(playerInventory.items, i));
    }

    public boolean isEditable() { return editable; }
    public int getInventorySize() { return inventorySize; }
    public CorpseEntity getCorpse() { return corpse; }

    // The corpse's items go into the player's inventory; what does not fit stays.
    protected void moveCorpseItemsToPlayer() {
        for (int i = 0; editable && i < inventorySize; i++) {
            if (!m_38853_(i).m_7993_().m_41619_() && playerInventory.add(m_38853_(i).m_7993_())) m_38853_(i).m_5852_(ItemStack.f_41583_);
        }
    }
}

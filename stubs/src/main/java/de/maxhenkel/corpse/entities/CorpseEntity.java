// Stand-in for Corpse's CorpseEntity.
package de.maxhenkel.corpse.entities;

import net.minecraft.core.*;
import net.minecraft.world.item.*;

/**
 * A plain record here, unlike Corpse, where it is an entity.
 */
public record CorpseEntity(Death getDeath) {
    public record Death(NonNullList<ItemStack> mainItems, NonNullList<ItemStack> getAdditionalItems) {}
}

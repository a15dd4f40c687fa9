// Stand-in for Traveler's Toolbelt's tool belt, worn in the accessory "tool_belt" slot.
package com.tiviacz.travelertoolbelt.item;

import io.wispforest.accessories.api.*;
import net.minecraft.world.item.*;

public class ToolBeltItem extends Item implements Accessory {
    public static final ToolBeltItem TOOL_BELT = new ToolBeltItem();

    public String getSlotName() { return "tool_belt"; }
}

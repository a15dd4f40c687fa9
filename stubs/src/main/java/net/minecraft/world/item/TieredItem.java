// Stand-in for Minecraft's TieredItem: a tool.
package net.minecraft.world.item;

public class TieredItem extends Item {
    public int getMaxStackSize() { return 1; }
}

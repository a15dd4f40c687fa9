// Stand-in for Utility Belt's ModComponents.
package io.github.jamalam360.utility_belt.content.register;

import io.github.jamalam360.utility_belt.util.*;
import net.minecraft.world.item.*;

public class ModComponents {
    public static void setBeltInventory(ItemStack belt, UtilityBeltInventory inventory) { belt.tag.put("BeltInventory", inventory); }
    public static UtilityBeltInventory getBeltInventory(ItemStack belt) { return (UtilityBeltInventory) belt.tag.get("BeltInventory"); }
}

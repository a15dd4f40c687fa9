// Stand-in for Utility Belt's ModItems.
package io.github.jamalam360.utility_belt.content.register;

import io.github.jamalam360.utility_belt.content.*;
import java.util.function.*;
import net.minecraft.world.item.*;

public class ModItems {
    private static final Item BELT = new UtilityBeltItem();
    public static final Supplier<Item> UTILITY_BELT_ITEM = () -> BELT;
}

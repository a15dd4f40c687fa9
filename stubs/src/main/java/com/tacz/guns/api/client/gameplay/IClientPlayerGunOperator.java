// Stand-in for TACZ's IClientPlayerGunOperator.
package com.tacz.guns.api.client.gameplay;

import java.util.*;
import net.minecraft.client.player.*;
import net.minecraft.world.item.*;

public interface IClientPlayerGunOperator {
    Map<LocalPlayer, List<ItemStack>> DRAWS = new WeakHashMap<>();

    static IClientPlayerGunOperator fromLocalPlayer(LocalPlayer player) {
        // draw only records the previous stack, unlike TACZ, which also starts the draw.
        return previous -> DRAWS.computeIfAbsent(player, p -> new ArrayList<>()).add(previous);
    }

    void draw(ItemStack previous);
}

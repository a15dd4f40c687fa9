package com.cytevia.utilitybelttacz;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tacz.guns.api.entity.IGunOperator;
import com.tacz.guns.api.item.gun.FireMode;
import io.github.jamalam360.utility_belt.state.StateManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class BeltStateTest {
    private final ServerPlayer player = new ServerPlayer(new MinecraftServer());

    static {
        Fixtures.registerGun("tacz:belt_rifle");
        Fixtures.registerGun("tacz:belt_pistol");
    }

    @Test
    void switchingIntoTheBeltPointsTaczAtTheBeltGunAndFollowsSlotSwitches() {
        Fixtures.wearBelt(player);
        ItemStack rifle = Fixtures.gun("tacz:belt_rifle", FireMode.AUTO, 30);
        ItemStack pistol = Fixtures.gun("tacz:belt_pistol", FireMode.SEMI, 12);
        Fixtures.fillBelt(player, rifle, pistol);
        StateManager stateManager = StateManager.getStateManager(player);

        stateManager.setInBelt(player, true);

        assertTrue(UtilityBeltHelper.isUsingUtilityBelt(player));
        IGunOperator operator = IGunOperator.fromLivingEntity(player);
        assertSame(rifle, operator.getDataHolder().currentGunItem.get());
        assertNotNull(operator.getCacheProperty());
        stateManager.setSelectedBeltSlot(player, 1);
        assertSame(pistol, operator.getDataHolder().currentGunItem.get());
    }
}

package com.cytevia.utilitybelttacz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tacz.guns.api.entity.IGunOperator;
import com.tacz.guns.api.item.gun.FireMode;
import com.tacz.guns.entity.shooter.ShooterDataHolder;
import io.github.jamalam360.utility_belt.network.ServerNetworking;
import io.github.jamalam360.utility_belt.state.StateManager;
import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.impl.ExpandedSimpleContainer;
import java.util.function.Supplier;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

class BeltStateTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerPlayer player = new ServerPlayer(server);
    private final StateManager stateManager = StateManager.getStateManager(player);
    private final Inventory inventory = player.m_150109_();
    private final ItemStack rifle = Fixtures.gun("tacz:belt_rifle", FireMode.AUTO, 30);
    private final ItemStack pistol = Fixtures.gun("tacz:belt_pistol", FireMode.SEMI, 12);
    private final ItemStack sword = new ItemStack(new TieredItem(), 1);

    static {
        Fixtures.registerGun("tacz:belt_rifle");
        Fixtures.registerGun("tacz:belt_pistol");
    }

    @Test
    void loginResetsGunStateOnTheNextTickForServerPlayersOnly() {
        LocalPlayer clientPlayer = new LocalPlayer(new Level(null));
        inventory.m_6836_(0, sword);
        ShooterDataHolder holder = IGunOperator.fromLivingEntity(player).getDataHolder();
        ShooterDataHolder clientHolder = IGunOperator.fromLivingEntity(clientPlayer).getDataHolder();
        holder.heat = clientHolder.heat = 5;
        holder.currentGunItem = () -> rifle;

        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(clientPlayer));
        assertEquals(5, holder.heat);
        server.tick();

        assertEquals(0, holder.heat);
        assertSame(sword, holder.currentGunItem.get());
        assertEquals(5, clientHolder.heat);
    }

    @Test
    void beltAwareQueriesFollowBeltMode() {
        inventory.m_6836_(0, sword);
        Fixtures.wearBelt(player);
        Fixtures.fillBelt(player, rifle);
        assertFalse(UtilityBeltHelper.isUsingUtilityBelt(player));
        assertTrue(UtilityBeltHelper.getSelectedBeltStack(player).m_41619_());
        assertSame(sword, UtilityBeltHelper.getActiveMainHandStack(player));
        assertFalse(UtilityBeltHelper.isHoldingGun(player));
        assertEquals(FireMode.UNKNOWN, UtilityBeltHelper.getActiveFireMode(player));
        assertEquals(0, UtilityBeltHelper.resolveGunSlotForClient(player));
        assertFalse(UtilityBeltHelper.isSameHeldGun(player, rifle));

        stateManager.setInBelt(player, true);
        assertSame(rifle, UtilityBeltHelper.getActiveMainHandStack(player));
        assertTrue(UtilityBeltHelper.isHoldingGun(player));
        assertEquals(FireMode.AUTO, UtilityBeltHelper.getActiveFireMode(player));
        assertEquals(200, UtilityBeltHelper.resolveGunSlotForClient(player));
        assertTrue(UtilityBeltHelper.isSameHeldGun(player, rifle.m_41777_()));

        stateManager.setSelectedBeltSlot(player, 4);
        assertTrue(UtilityBeltHelper.getSelectedBeltStack(player).m_41619_());
        assertSame(sword, UtilityBeltHelper.getActiveMainHandStack(player));
        LivingEntity mob = new LivingEntity(player.m_9236_()) {};
        mob.m_21008_(InteractionHand.MAIN_HAND, pistol);
        assertSame(pistol, UtilityBeltHelper.getActiveMainHandStack(mob));
    }

    @Test
    void index200IsTheSelectedBeltSlotForReadingAndWriting() {
        Fixtures.wearBelt(player);
        Fixtures.fillBelt(player, ItemStack.f_41583_, rifle);
        stateManager.setInBelt(player, true);
        stateManager.setSelectedBeltSlot(player, 1);
        inventory.m_6836_(5, sword);
        assertSame(rifle, UtilityBeltHelper.resolveGunItem(player, 200));
        assertSame(sword, UtilityBeltHelper.resolveGunItem(player, 5));

        UtilityBeltHelper.setResolvedGunItem(player, 200, pistol);
        UtilityBeltHelper.setResolvedGunItem(player, 5, rifle);
        assertSame(pistol, stateManager.getInventory(player).getItem(1));
        assertSame(pistol, IGunOperator.fromLivingEntity(player).getDataHolder().currentGunItem.get());
        assertSame(rifle, inventory.m_8020_(5));
    }

    @Test
    void beltStateChangesRefreshEquipmentAndTheCurrentGun() {
        inventory.m_6836_(0, sword);
        Fixtures.wearBelt(player);
        Fixtures.fillBelt(player, rifle, pistol);
        IGunOperator operator = IGunOperator.fromLivingEntity(player);

        stateManager.setInBelt(player, true);
        assertTrue(ItemStack.m_41728_(sword, player.equipmentSentToTrackers.get(0)));
        assertSame(rifle, operator.getDataHolder().currentGunItem.get());
        assertEquals(400f, operator.getCacheProperty().getCache(com.tacz.guns.api.GunProperties.AMMO_SPEED));
        stateManager.setSelectedBeltSlot(player, 1);
        assertSame(pistol, operator.getDataHolder().currentGunItem.get());
    }

    @Test
    void anEmptyActiveStackOrTheClientManagerLeavesTheCurrentGun() {
        Fixtures.wearBelt(player);
        Supplier<ItemStack> before = IGunOperator.fromLivingEntity(player).getDataHolder().currentGunItem;
        stateManager.setInBelt(player, true);
        assertSame(before, IGunOperator.fromLivingEntity(player).getDataHolder().currentGunItem);

        LocalPlayer clientPlayer = new LocalPlayer(new Level(null));
        Fixtures.wearBelt(clientPlayer);
        Fixtures.fillBelt(clientPlayer, rifle);
        StateManager.getStateManager(clientPlayer).setInBelt(clientPlayer, true);
        assertTrue(UtilityBeltHelper.isUsingUtilityBelt(clientPlayer));
        assertNull(IGunOperator.fromLivingEntity(clientPlayer).getCacheProperty());
        assertTrue(clientPlayer.equipmentSentToTrackers.isEmpty());
    }

    @Test
    void mainHandWritesSkipTheBeltOutsideBeltMode() {
        Fixtures.wearBelt(player);
        inventory.f_35977_ = 2;
        player.m_21008_(InteractionHand.MAIN_HAND, sword);
        assertSame(sword, inventory.m_8020_(2));
        assertTrue(stateManager.getInventory(player).getItem(0).m_41619_());

        stateManager.setInBelt(player, true);
        player.m_21008_(InteractionHand.MAIN_HAND, rifle);
        assertSame(rifle, stateManager.getInventory(player).getItem(0));
        assertSame(sword, inventory.m_8020_(2));
    }

    @Test
    void unequippingResetsTheBeltOneTickLaterUnlessItIsPutBackOn() {
        ServerPlayer other = new ServerPlayer(server);
        for (ServerPlayer each : new ServerPlayer[] {player, other}) {
            ItemStack belt = Fixtures.wearBelt(each);
            StateManager.getStateManager(each).setInBelt(each, true);
            StateManager.getStateManager(each).setSelectedBeltSlot(each, 3);
            ExpandedSimpleContainer beltSlot = AccessoriesCapability.get(each).getContainers().get("belt").getAccessories();
            beltSlot.m_6836_(0, ItemStack.f_41583_);
            if (each == other) beltSlot.m_6836_(0, belt);
        }
        assertTrue(stateManager.isInBelt(player));
        assertFalse(ServerNetworking.BELT_UNEQUIPPED_SENT.contains(player));
        server.tick();

        assertFalse(stateManager.isInBelt(player));
        assertEquals(0, stateManager.getSelectedBeltSlot(player));
        assertTrue(ServerNetworking.BELT_UNEQUIPPED_SENT.contains(player));
        assertTrue(stateManager.isInBelt(other));
        assertEquals(3, stateManager.getSelectedBeltSlot(other));
        assertFalse(ServerNetworking.BELT_UNEQUIPPED_SENT.contains(other));
    }
}

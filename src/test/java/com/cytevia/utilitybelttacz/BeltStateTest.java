package com.cytevia.utilitybelttacz;

import static com.cytevia.utilitybelttacz.Fixtures.*;
import static com.cytevia.utilitybelttacz.UtilityBeltHelper.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tacz.guns.api.*;
import com.tacz.guns.api.entity.*;
import com.tacz.guns.api.item.gun.*;
import com.tacz.guns.entity.shooter.*;
import io.github.jamalam360.utility_belt.network.*;
import java.util.function.*;
import net.minecraft.client.player.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.player.*;
import org.junit.jupiter.api.*;

class BeltStateTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerPlayer player = new ServerPlayer(server);
    private final LocalPlayer clientPlayer = new LocalPlayer(new Level(null));
    private final Inventory inventory = player.m_150109_();
    private final ShooterDataHolder holder = IGunOperator.fromLivingEntity(player).getDataHolder();
    private final ItemStack rifle = gun("tacz:belt_rifle", FireMode.AUTO, 30);
    private final ItemStack pistol = gun("tacz:belt_pistol", FireMode.SEMI, 12);
    private final ItemStack sword = new ItemStack(new TieredItem(), 1);

    @Test
    void loginResetsGunStateOnTheNextTickForServerPlayersOnly() {
        inventory.m_6836_(0, sword);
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
        wearBelt(player, rifle);
        assertFalse(isUsingUtilityBelt(player));
        assertTrue(getSelectedBeltStack(player).m_41619_());
        assertSame(sword, getActiveMainHandStack(player));
        assertFalse(isHoldingGun(player));
        assertEquals(FireMode.UNKNOWN, getActiveFireMode(player));
        assertEquals(0, resolveGunSlotForClient(player));
        assertFalse(isSameHeldGun(player, rifle));

        state(player).setInBelt(player, true);
        assertSame(rifle, getActiveMainHandStack(player));
        assertTrue(isHoldingGun(player));
        assertEquals(FireMode.AUTO, getActiveFireMode(player));
        assertEquals(200, resolveGunSlotForClient(player));
        assertTrue(isSameHeldGun(player, rifle.m_41777_()));

        state(player).setSelectedBeltSlot(player, 4);
        assertTrue(getSelectedBeltStack(player).m_41619_());
        assertSame(sword, getActiveMainHandStack(player));
        LivingEntity mob = new LivingEntity(player.m_9236_()) {};
        mob.m_21008_(InteractionHand.MAIN_HAND, pistol);
        assertSame(pistol, getActiveMainHandStack(mob));
    }

    @Test
    void index200IsTheSelectedBeltSlotForReadingAndWriting() {
        wearBelt(player, ItemStack.f_41583_, rifle);
        state(player).setInBelt(player, true);
        state(player).setSelectedBeltSlot(player, 1);
        inventory.m_6836_(5, sword);
        assertSame(rifle, resolveGunItem(player, 200));
        assertSame(sword, resolveGunItem(player, 5));
        setResolvedGunItem(player, 200, pistol);
        setResolvedGunItem(player, 5, rifle);
        assertSame(pistol, state(player).getInventory(player).getItem(1));
        assertSame(pistol, holder.currentGunItem.get());
        assertSame(rifle, inventory.m_8020_(5));
    }

    @Test
    void beltStateChangesRefreshEquipmentAndTheCurrentGun() {
        inventory.m_6836_(0, sword);
        wearBelt(player, rifle, pistol);
        state(player).setInBelt(player, true);
        assertTrue(ItemStack.m_41728_(sword, player.equipmentSentToTrackers.get(0)));
        assertSame(rifle, holder.currentGunItem.get());
        assertEquals(400f, IGunOperator.fromLivingEntity(player).getCacheProperty().getCache(GunProperties.AMMO_SPEED));
        state(player).setSelectedBeltSlot(player, 1);
        assertSame(pistol, holder.currentGunItem.get());
    }

    @Test
    void anEmptyActiveStackOrTheClientManagerLeavesTheCurrentGun() {
        wearBelt(player);
        Supplier<ItemStack> before = holder.currentGunItem;
        state(player).setInBelt(player, true);
        assertSame(before, holder.currentGunItem);

        wearBelt(clientPlayer, rifle);
        state(clientPlayer).setInBelt(clientPlayer, true);
        assertTrue(isUsingUtilityBelt(clientPlayer));
        assertNull(IGunOperator.fromLivingEntity(clientPlayer).getCacheProperty());
        assertTrue(clientPlayer.equipmentSentToTrackers.isEmpty());
    }

    @Test
    void mainHandWritesSkipTheBeltOutsideBeltMode() {
        wearBelt(player);
        inventory.f_35977_ = 2;
        player.m_21008_(InteractionHand.MAIN_HAND, sword);
        assertSame(sword, inventory.m_8020_(2));
        assertTrue(state(player).getInventory(player).getItem(0).m_41619_());
        state(player).setInBelt(player, true);
        player.m_21008_(InteractionHand.MAIN_HAND, rifle);
        assertSame(rifle, state(player).getInventory(player).getItem(0));
        assertSame(sword, inventory.m_8020_(2));
    }

    @Test
    void unequippingResetsTheBeltOneTickLaterUnlessItIsPutBackOn() {
        ServerPlayer other = new ServerPlayer(server);
        for (ServerPlayer each : new ServerPlayer[] {player, other}) {
            ItemStack belt = wearBelt(each);
            state(each).setInBelt(each, true);
            state(each).setSelectedBeltSlot(each, 3);
            beltSlot(each).m_6836_(0, ItemStack.f_41583_);
            if (each == other) beltSlot(each).m_6836_(0, belt);
        }
        assertTrue(state(player).isInBelt(player));
        assertFalse(ServerNetworking.BELT_UNEQUIPPED_SENT.contains(player));
        server.tick();
        assertFalse(state(player).isInBelt(player));
        assertEquals(0, state(player).getSelectedBeltSlot(player));
        assertTrue(ServerNetworking.BELT_UNEQUIPPED_SENT.contains(player));
        assertTrue(state(other).isInBelt(other));
        assertEquals(3, state(other).getSelectedBeltSlot(other));
        assertFalse(ServerNetworking.BELT_UNEQUIPPED_SENT.contains(other));
    }
}

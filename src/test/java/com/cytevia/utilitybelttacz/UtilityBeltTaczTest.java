/*
 * JUnit tests that drive the belt integration with TACZ guns through several paths: belt-aware
 * queries and the index-200 slot, server-side state refreshes and tick-deferred resets, firing and
 * ammo use through ModernKineticGunScriptAPI and LivingEntityShoot, death and corpse transfer,
 * tool belt swaps, and client draws and offhand rendering. The static block loads the mods and
 * registers FireListener once, so its counters and the TimelessAPI maps are shared by every test,
 * while JUnit builds fresh instance fields for each test method. Belt helpers must run in order:
 * wearBelt fills the belt, setInBelt turns belt mode on, and setSelectedBeltSlot picks the stack
 * that counts as held.
 */
package com.cytevia.utilitybelttacz;

import static com.cytevia.utilitybelttacz.UtilityBeltHelper.*;
import static com.tacz.guns.init.ModItems.*;
import static net.minecraft.world.item.ItemStack.m_41728_;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.*;
import com.tacz.guns.api.*;
import com.tacz.guns.api.client.gameplay.*;
import com.tacz.guns.api.entity.*;
import com.tacz.guns.api.event.common.*;
import com.tacz.guns.api.item.gun.*;
import com.tacz.guns.client.renderer.other.*;
import com.tacz.guns.client.resource.pojo.display.gun.*;
import com.tacz.guns.entity.*;
import com.tacz.guns.entity.shooter.*;
import com.tacz.guns.item.*;
import com.tacz.guns.network.*;
import com.tacz.guns.network.message.event.*;
import com.tacz.guns.resource.index.*;
import com.tacz.guns.resource.pojo.data.gun.*;
import com.tacz.guns.sound.*;
import com.tiviacz.travelertoolbelt.*;
import com.tiviacz.travelertoolbelt.item.*;
import com.tiviacz.travelertoolbelt.toolbelt.*;
import de.maxhenkel.corpse.entities.*;
import de.maxhenkel.corpse.gui.*;
import host.*;
import io.github.jamalam360.utility_belt.content.*;
import io.github.jamalam360.utility_belt.content.register.*;
import io.github.jamalam360.utility_belt.network.*;
import io.github.jamalam360.utility_belt.state.*;
import io.github.jamalam360.utility_belt.util.*;
import io.wispforest.accessories.api.*;
import io.wispforest.accessories.impl.*;
import it.unimi.dsi.fastutil.ints.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.client.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.eventbus.api.*;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.junit.jupiter.api.*;
import org.luaj.vm2.lib.jse.*;

/**
 * Each job through the mod's own code, as the host loader joins it.
 */
class UtilityBeltTaczTest {
    /**
     * Every gun built by gunData expects this ammo id; the ammo tests also use tacz:9mm to show
     * that rounds for another id are ignored.
     */
    private static final ResourceLocation AMMO_ID = new ResourceLocation("tacz:556x45");
    private final MinecraftServer server = new MinecraftServer();
    private final ServerPlayer player = new ServerPlayer(server);
    private final LocalPlayer local = new LocalPlayer(new Level(null));
    private final Inventory inventory = player.m_150109_();
    /**
     * Taken once, when the instance is built; the login test later sees the reset through this
     * same holder object.
     */
    private final ShooterDataHolder holder = IGunOperator.fromLivingEntity(player).getDataHolder();
    /**
     * The rifle holds a single round, so one shot empties it; the dead-shooter test relies on
     * this.
     */
    private final ItemStack rifle = gun("tacz:rifle", FireMode.AUTO, 1);
    private final ItemStack pistol = gun("tacz:pistol", FireMode.SEMI, 12);
    /**
     * Not a gun, so it is the hotbar fallback in the query tests and the tool that the tool belt
     * accepts.
     */
    private final ItemStack pickaxe = new ItemStack(new TieredItem(), 1);
    /**
     * Bullets spawned by shots are collected here, so its size counts the bullets fired in a test.
     */
    private final List<net.minecraft.world.entity.Entity> bullets = server.level.entities;

    static {
        try {
            ModLoader.loadMods();
        } catch (Exception e) {
            // A failed load fails class initialisation, so every test in the class errors instead
            // of running against half-loaded mods.
            throw new ExceptionInInitializerError(e);
        }
        // Registering the class, not an instance, subscribes its static handler for the whole run.
        MinecraftForge.EVENT_BUS.register(FireListener.class);
    }

    /**
     * Its fields are static and outlive single tests, so tests compare fired against a snapshot,
     * and any test that sets cancel must set it back to false or later shots would be cancelled
     * too.
     */
    public static class FireListener {
        static int fired;
        static boolean cancel;

        @SubscribeEvent
        public static void onFire(GunFireEvent event) {
            fired++;
            event.setCanceled(cancel);
        }
    }

    /**
     * silenced selects the silenced third-person sound (see the burst test), heat may be null for
     * a gun with no heat, and burstCount fills BurstData; STAND is the only inaccuracy entry.
     */
    private static GunData gunData(boolean silenced, GunHeatData heat, int burstCount) {
        return new GunData(AMMO_ID, 400, Map.of(InaccuracyType.STAND, 0f), 16, silenced, heat, new BurstData(burstCount), 100);
    }

    /**
     * Short form: unsilenced, no heat, no burst, one bullet per shot and no script.
     */
    private static ItemStack gun(String id, FireMode mode, int rounds) {
        return gun(id, gunData(false, null, 0), mode, rounds, 1, null);
    }

    /**
     * The index is put in the shared GUNS map under id, replacing any earlier entry with that id,
     * and lookups by the stack's gun id find it there; bulletAmount is bullets per shot, so 3
     * spawns three bullets in the one-shot test.
     */
    private static ItemStack gun(String id, GunData data, FireMode mode, int rounds, int bulletAmount, org.luaj.vm2.LuaTable script) {
        TimelessAPI.GUNS.put(new ResourceLocation(id), new CommonGunIndex(data, new BulletData(bulletAmount, 12, 0), script));
        return com.tacz.guns.init.ModItems.gun(new ResourceLocation(id), mode, rounds);
    }

    private static boolean post(Event event) {
        // Forge's post returns true when a cancellable event was cancelled.
        return MinecraftForge.EVENT_BUS.post(event);
    }

    private static StateManager state(Player player) {
        return StateManager.getStateManager(player);
    }

    private static ItemStack beltItem(Player player, int slot) {
        return state(player).getInventory(player).getItem(slot);
    }

    private static ExpandedSimpleContainer beltSlot(Player player) {
        return AccessoriesCapability.get(player).getContainers().get("belt").getAccessories();
    }

    private static ItemStack belt() {
        return new ItemStack(io.github.jamalam360.utility_belt.content.register.ModItems.UTILITY_BELT_ITEM.get(), 1);
    }

    // Puts a belt on, holding these stacks and nothing else.
    private static ItemStack wearBelt(Player player, ItemStack... contents) {
        ItemStack belt = belt();
        beltSlot(player).m_6836_(0, belt);
        UtilityBeltInventory.Mutable inventory = state(player).getMutableInventory(player);
        for (int slot = 0; slot < inventory.m_6643_(); slot++) inventory.m_6836_(slot, slot < contents.length ? contents[slot] : ItemStack.f_41583_);
        state(player).setInventory(player, inventory);
        return belt;
    }

    /**
     * Belt mode starts with the first stack as the one the returned API fires; at least one stack
     * must be given, or belt[0] throws.
     */
    private ModernKineticGunScriptAPI inBelt(ItemStack... belt) {
        wearBelt(player, belt);
        state(player).setInBelt(player, true);
        return new ModernKineticGunScriptAPI(player, belt[0]);
    }

    private static int rounds(ItemStack gun) {
        return (int) gun.tag.get("GunCurrentAmmoCount");
    }

    // Belt state on the server.
    @Test
    void loginResetsGunStateOnTheNextTickForServerPlayersOnly() {
        inventory.m_6836_(0, pickaxe);
        ShooterDataHolder clientHolder = IGunOperator.fromLivingEntity(local).getDataHolder();
        holder.heat = clientHolder.heat = 5;
        holder.currentGunItem = () -> rifle;
        post(new PlayerEvent.PlayerLoggedInEvent(player));
        post(new PlayerEvent.PlayerLoggedInEvent(local));
        assertEquals(5, holder.heat);
        server.tick();
        assertEquals(0, holder.heat);
        assertSame(pickaxe, holder.currentGunItem.get());
        assertEquals(5, clientHolder.heat);
    }

    @Test
    void beltAwareQueriesFollowBeltMode() {
        inventory.m_6836_(0, pickaxe);
        wearBelt(player, rifle);
        assertTrue(getSelectedBeltStack(player).m_41619_());
        assertSame(pickaxe, getActiveMainHandStack(player));
        assertEquals(FireMode.UNKNOWN, getActiveFireMode(player));
        assertEquals(0, resolveGunSlotForClient(player));
        assertFalse(isSameHeldGun(player, rifle));
        state(player).setInBelt(player, true);
        assertTrue(isHoldingGun(player));
        assertEquals(FireMode.AUTO, getActiveFireMode(player));
        assertEquals(200, resolveGunSlotForClient(player));
        assertTrue(isSameHeldGun(player, rifle.m_41777_()));
        state(player).setSelectedBeltSlot(player, 4);
        assertSame(pickaxe, getActiveMainHandStack(player));
        LivingEntity mob = new LivingEntity(player.m_9236_()) {};
        mob.m_21008_(InteractionHand.MAIN_HAND, pistol);
        assertSame(pistol, getActiveMainHandStack(mob));
    }

    @Test
    void index200IsTheSelectedBeltSlotForReadingAndWriting() {
        wearBelt(player, ItemStack.f_41583_, rifle);
        state(player).setInBelt(player, true);
        state(player).setSelectedBeltSlot(player, 1);
        inventory.m_6836_(5, pickaxe);
        assertSame(rifle, resolveGunItem(player, 200));
        assertSame(pickaxe, resolveGunItem(player, 5));
        setResolvedGunItem(player, 200, pistol);
        setResolvedGunItem(player, 5, rifle);
        assertSame(pistol, beltItem(player, 1));
        assertSame(rifle, inventory.m_8020_(5));
    }

    @Test
    void beltStateChangesRefreshEquipmentAndTheCurrentGunOnTheServerOnly() {
        wearBelt(player);
        Supplier<ItemStack> before = holder.currentGunItem;
        state(player).setInBelt(player, true);
        assertSame(before, holder.currentGunItem);
        state(player).setInBelt(player, false);
        wearBelt(player, rifle, pistol);
        inventory.m_6836_(0, pickaxe);
        state(player).setInBelt(player, true);
        assertTrue(m_41728_(pickaxe, player.equipmentSentToTrackers.get(0)));
        assertSame(rifle, holder.currentGunItem.get());
        assertNotNull(IGunOperator.fromLivingEntity(player).getCacheProperty());
        state(player).setSelectedBeltSlot(player, 1);
        assertSame(pistol, holder.currentGunItem.get());
        wearBelt(local, rifle);
        state(local).setInBelt(local, true);
        assertNull(IGunOperator.fromLivingEntity(local).getCacheProperty());
        assertTrue(local.equipmentSentToTrackers.isEmpty());
    }

    @Test
    void mainHandWritesSkipTheBeltOutsideBeltMode() {
        wearBelt(player);
        inventory.f_35977_ = 2;
        player.m_21008_(InteractionHand.MAIN_HAND, pickaxe);
        assertSame(pickaxe, inventory.m_8020_(2));
        state(player).setInBelt(player, true);
        player.m_21008_(InteractionHand.MAIN_HAND, rifle);
        assertSame(rifle, beltItem(player, 0));
        assertSame(pickaxe, inventory.m_8020_(2));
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
        server.tick();
        assertFalse(state(player).isInBelt(player));
        assertEquals(0, state(player).getSelectedBeltSlot(player));
        assertTrue(ServerNetworking.BELT_UNEQUIPPED_SENT.contains(player));
        assertTrue(state(other).isInBelt(other));
        assertEquals(3, state(other).getSelectedBeltSlot(other));
        assertFalse(ServerNetworking.BELT_UNEQUIPPED_SENT.contains(other));
    }

    // Firing and ammo.
    @Test
    void oneShotFromTheBeltGun() {
        ServerPlayer near = new ServerPlayer(server), far = new ServerPlayer(server);
        far.x = 100;
        ItemStack shotgun = gun("tacz:shotgun", gunData(false, null, 0), FireMode.SEMI, 5, 3, null);
        int fired = FireListener.fired;
        inBelt(shotgun).shootOnce(true);
        assertEquals(3, bullets.size());
        assertEquals(4f, ((EntityKineticBullet) bullets.get(0)).damage);
        assertEquals(20, ((EntityKineticBullet) bullets.get(0)).deltaMovement.length(), 1e-4);
        assertEquals(4, rounds(shotgun));
        assertEquals(fired + 1, FireListener.fired);
        assertTrue(NetworkHandler.SENT_TO_TRACKERS.contains(new ServerMessageGunFire(player.m_19879_(), shotgun)));
        ResourceLocation id = new ResourceLocation("tacz:shotgun");
        assertTrue(SoundManager.SENT.contains(new SoundManager.SentSound(near, id, SoundManager.SHOOT_3P_SOUND)));
        assertFalse(SoundManager.SENT.contains(new SoundManager.SentSound(far, id, SoundManager.SHOOT_3P_SOUND)));
    }

    @Test
    void burstCyclesStopOnceAnotherBeltSlotIsSelected() {
        ItemStack burst = gun("tacz:burst", gunData(true, null, 3), FireMode.BURST, 30, 1, null);
        inBelt(burst, rifle).shootOnce(true);
        server.tick();
        server.tick();
        assertEquals(2, bullets.size());
        state(player).setSelectedBeltSlot(player, 1);
        server.tick();
        server.tick();
        assertEquals(2, bullets.size());
        assertEquals(28, rounds(burst));
        assertTrue(SoundManager.SENT.contains(new SoundManager.SentSound(player, new ResourceLocation("tacz:burst"), SoundManager.SILENCE_3P_SOUND)));
    }

    @Test
    void aDeadShooterACancelledEventOrAnEmptyGunFiresNoBullet() {
        ModernKineticGunScriptAPI api = inBelt(rifle);
        player.health = 0;
        api.shootOnce(true);
        player.health = 20;
        FireListener.cancel = true;
        api.shootOnce(true);
        FireListener.cancel = false;
        assertEquals(1, rounds(rifle));
        api.shootOnce(true);
        api.shootOnce(true);
        assertEquals(1, bullets.size());
    }

    @Test
    void aScriptsHandleShootHeatReplacesTheDefault() {
        GunData hot = gunData(false, new GunHeatData(100, 10, 1, 2), 0);
        var script = JsePlatform.standardGlobals().load("return {handle_shoot_heat = function(api) api:handleShootHeat() api:handleShootHeat() end}").call().checktable();
        ItemStack scripted = gun("tacz:scripted", hot, FireMode.SEMI, 5, 1, script);
        inBelt(gun("tacz:hot", hot, FireMode.SEMI, 5, 1, null), scripted).shootOnce(true);
        assertEquals(10, holder.heat);
        state(player).setSelectedBeltSlot(player, 1);
        new ModernKineticGunScriptAPI(player, scripted).shootOnce(true);
        assertEquals(30, holder.heat);
    }

    @Test
    void scriptAmmoComesFromTheInventoryThenTheBeltAndOnlyForItsIdAndNeverForDummyAmmo() {
        ResourceLocation otherAmmo = new ResourceLocation("tacz:9mm");
        wearBelt(player, ammo(otherAmmo, 20));
        ModernKineticGunScriptAPI api = new ModernKineticGunScriptAPI(player, rifle);
        assertFalse(api.hasAmmoToConsume());
        wearBelt(player, ammo(otherAmmo, 20), ammo(AMMO_ID, 20), ammoBox(AMMO_ID, 50));
        assertTrue(api.hasAmmoToConsume());
        ItemStack dummy = gun("tacz:dummy", FireMode.SEMI, 0);
        dummy.tag.put("DummyAmmo", 3);
        assertEquals(3, new ModernKineticGunScriptAPI(player, dummy).consumeAmmoFromPlayer(5));
        inventory.m_6836_(0, ammo(AMMO_ID, 5));
        assertEquals(30, api.consumeAmmoFromPlayer(30));
        assertTrue(inventory.m_8020_(0).m_41619_());
        assertEquals(20, beltItem(player, 0).m_41613_());
        assertTrue(beltItem(player, 1).m_41619_());
        assertEquals(45, AMMO_BOX.getAmmoCount(beltItem(player, 2)));
    }

    @Test
    void reloadTakesTheShortfallFromTheBeltUnlessUncheckedOrDummyAmmo() {
        ItemStack dummy = gun("tacz:dummy", FireMode.SEMI, 0);
        dummy.tag.put("DummyAmmo", 8);
        wearBelt(player, ammoBox(AMMO_ID, 10));
        inventory.m_6836_(3, ammo(AMMO_ID, 5));
        LivingEntityShoot shoot = new LivingEntityShoot(player);
        shoot.consumeAmmoFromPlayer(10, rifle, false);
        shoot.consumeAmmoFromPlayer(10, dummy, true);
        assertEquals(5, inventory.m_8020_(3).m_41613_());
        assertEquals(10, AMMO_BOX.getAmmoCount(beltItem(player, 0)));
        assertEquals(0, dummy.tag.get("DummyAmmo"));
        shoot.consumeAmmoFromPlayer(15, rifle, true);
        assertTrue(inventory.m_8020_(3).m_41619_());
        assertEquals(0, AMMO_BOX.getAmmoCount(beltItem(player, 0)));
        assertEquals(DefaultAssets.EMPTY_AMMO_ID, beltItem(player, 0).tag.get("AmmoId"));
    }

    // Death, corpse and tool belt.
    @Test
    void deathPutsTheBeltContentsOnTheBeltStack() {
        ItemStack belt = wearBelt(player, rifle);
        post(new LivingDeathEvent(new LivingEntity(player.m_9236_()) {}));
        post(new LivingDeathEvent(new ServerPlayer(server)));
        post(new LivingDeathEvent(player));
        assertSame(rifle, ModComponents.getBeltInventory(belt).getItem(0));
    }

    /**
     * The corpse holds main as its one main item and the rest as additional items; the transfer
     * runs from the additional or the main container, and the result tells whether to now wears a
     * belt.
     */
    private boolean transfer(ServerPlayer to, boolean additional, boolean editable, ItemStack main, ItemStack... more) {
        CorpseEntity corpse = new CorpseEntity(new CorpseEntity.Death(NonNullList.withSize(1, main), new NonNullList<>()));
        corpse.getDeath().getAdditionalItems().addAll(List.of(more));
        if (additional) new CorpseAdditionalContainer(1, to.m_150109_(), corpse, editable, false).transferItems();
        else new CorpseInventoryContainer(1, to.m_150109_(), corpse, editable, false).transferItems();
        return UtilityBeltItem.getBelt(to) != null;
    }

    @Test
    void aCorpsePutsOnItsFirstBeltUnlessReadOnlyOrOneIsWorn() {
        assertTrue(transfer(player, false, true, pickaxe, belt()));
        assertTrue(inventory.m_8020_(1).m_41619_());
        ServerPlayer other = new ServerPlayer(server), wearing = new ServerPlayer(server);
        ItemStack second = belt(), worn = wearBelt(wearing);
        assertTrue(transfer(other, true, true, ItemStack.f_41583_, belt(), second));
        assertSame(second, other.m_150109_().m_8020_(0));
        assertFalse(transfer(new ServerPlayer(server), true, false, ItemStack.f_41583_, belt()));
        transfer(wearing, true, true, ItemStack.f_41583_, belt());
        assertSame(worn, UtilityBeltItem.getBelt(wearing));
    }

    /**
     * The tool belt starts with tool in slot 0, and the utility belt holds pickaxe and rifle in
     * belt mode with slot 0 selected; the wrapper is rebuilt from the stack so reads see what was
     * stored.
     */
    private ToolBeltWrapper wearToolBelt(ItemStack tool) {
        ItemStack toolBelt = new ItemStack(ToolBeltItem.TOOL_BELT, 1);
        AccessoriesCapability.get(player).getContainers().get("tool_belt").getAccessories().m_6836_(0, toolBelt);
        ToolBeltWrapper.fromStack(toolBelt).setStackInSlot(0, tool);
        wearBelt(player, pickaxe, rifle);
        state(player).setInBelt(player, true);
        return ToolBeltWrapper.fromStack(toolBelt);
    }

    @Test
    void theToolBeltSwapsAndInsertsWithTheSelectedBeltSlotElseTheHotbarAndRefusesNonTools() {
        ItemStack axe = new ItemStack(new TieredItem(), 1);
        ToolBeltWrapper toolBelt = wearToolBelt(axe);
        ToolBeltHelper.swapTool(player, 0, 0);
        assertTrue(m_41728_(axe, beltItem(player, 0)));
        assertTrue(m_41728_(pickaxe, toolBelt.getStackInSlot(0)));
        ToolBeltHelper.swapTool(player, -999, 0);
        assertTrue(beltItem(player, 0).m_41619_());
        assertTrue(m_41728_(axe, toolBelt.getStackInSlot(1)));
        state(player).setSelectedBeltSlot(player, 1);
        ToolBeltHelper.swapTool(player, 1, 0);
        assertTrue(m_41728_(rifle, beltItem(player, 1)));
        state(player).setInBelt(player, false);
        ToolBeltHelper.swapTool(player, 0, 0);
        assertTrue(m_41728_(pickaxe, inventory.m_8020_(0)));
        assertEquals(3, player.m_9236_().soundsPlayed.size());
    }

    // Client.
    @Test
    void switchingBeltSlotsDrawsOnceFromThePreviousStackAndLogoutForgetsTheSelection() {
        // Logging out first clears any selection left by earlier tests.
        post(new ClientPlayerNetworkEvent.LoggingOut());
        Minecraft.m_91087_().f_91074_ = local;
        wearBelt(local, rifle, pickaxe);
        state(local).setInBelt(local, true);
        // The selections run 0, 0, 1, logout, 0: the first 0 draws nothing, the repeated 0 draws
        // nothing, moving to 1 draws once with the rifle as previous stack, and 0 after logout
        // draws nothing because the earlier selection was forgotten.
        for (int slot : new int[] {0, 0, 1, -1, 0}) {
            if (slot < 0) post(new ClientPlayerNetworkEvent.LoggingOut());
            else {
                state(local).setSelectedBeltSlot(local, slot);
                post(new TickEvent.ClientTickEvent());
            }
        }
        List<ItemStack> draws = IClientPlayerGunOperator.DRAWS.get(local);
        assertEquals(1, draws.size());
        assertTrue(m_41728_(rifle, draws.get(0)));
    }

    // Renders the local player; the pose stack ends as it began.
    private void assertDrawnAt(ItemStack shown, LayerGunShow hotbar, LayerGunShow offhand, LayerGunShow expected) {
        // The hotbar layer is stored under key 0, and the shown gun's display entry is replaced on
        // every call.
        Int2ObjectArrayMap<LayerGunShow> hotbarShow = new Int2ObjectArrayMap<>();
        if (hotbar != null) hotbarShow.put(0, hotbar);
        TimelessAPI.GUN_DISPLAYS.put(MODERN_KINETIC_GUN.getGunId(shown), new GunDisplay(hotbarShow, offhand));
        List<ItemRenderer.Draw> draws = Minecraft.m_91087_().m_91291_().draws;
        draws.clear();
        PoseStack pose = new PoseStack();
        HumanoidOffhandRender.renderGun(local, pose, null, 15);
        assertEquals(new Matrix4f(), pose.last());
        assertEquals(expected == null ? List.of() : List.of(shown), draws.stream().map(ItemRenderer.Draw::stack).toList());
        if (expected == null) return;
        assertEquals(ItemDisplayContext.FIXED, draws.get(0).context());
        // Example: hotbar pos (8, 8, 4) gives translate(-0.5, 1.0, 0.25), then the scale flip,
        // then rotation (90, 0, 30) degrees as (pi/2, 0, pi/6) radians.
        Vector3f at = expected.getPos(), turn = expected.getRotate().mul((float) Math.PI / 180, new Vector3f());
        Matrix4f pos = new Matrix4f().translate(-at.x / 16, 1.5f - at.y / 16, at.z / 16).scale(-1, -1, 1).rotate(new Quaternionf().rotationXYZ(turn.x, turn.y, turn.z));
        assertTrue(pos.equals(draws.get(0).pose(), 1e-5f));
    }

    @Test
    void theFirstUnselectedBeltGunIsDrawnAtItsHotbarLayerElseTheOffhandLayer() {
        LayerGunShow hotbar = new LayerGunShow(new Vector3f(8, 8, 4), new Vector3f(90, 0, 30), new Vector3f(1, 1, 1));
        LayerGunShow offhand = new LayerGunShow(new Vector3f(2, 4, 6), new Vector3f(0, 45, 0), new Vector3f(1, 1, 1));
        wearBelt(local, rifle, ItemStack.f_41583_, pistol);
        state(local).setInBelt(local, true);
        assertDrawnAt(pistol, hotbar, offhand, hotbar);
        state(local).setInBelt(local, false);
        assertDrawnAt(rifle, null, offhand, offhand);
        wearBelt(local, pickaxe);
        assertDrawnAt(rifle, null, offhand, null);
    }
}

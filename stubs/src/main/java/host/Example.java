// The start: the host's part for a shot from a gun in the utility belt and a reload from the belt.
package host;

import com.tacz.guns.api.*;
import com.tacz.guns.api.item.gun.*;
import com.tacz.guns.init.*;
import com.tacz.guns.item.*;
import com.tacz.guns.resource.index.*;
import com.tacz.guns.resource.pojo.data.gun.*;
import io.github.jamalam360.utility_belt.state.*;
import io.github.jamalam360.utility_belt.util.*;
import io.wispforest.accessories.api.*;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.player.*;

public class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.loadMods();
        // A real MinecraftServer takes many arguments and runs its own tick loop; this bare one
        // advances only when ticked by hand, as below.
        MinecraftServer server = new MinecraftServer();
        ResourceLocation gunId = new ResourceLocation("tacz:m4a1"), ammoId = new ResourceLocation("tacz:556x45");
        GunData gunData = new GunData(ammoId, 400, Map.of(InaccuracyType.STAND, 1f), 64, false, null, null, 0);
        TimelessAPI.GUNS.put(gunId, new CommonGunIndex(gunData, new BulletData(1, 6, 0), null));

        ServerPlayer player = new ServerPlayer(server);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        server.tick();
        ItemStack belt = new ItemStack(io.github.jamalam360.utility_belt.content.register.ModItems.UTILITY_BELT_ITEM.get(), 1);
        AccessoriesCapability.get(player).getContainers().get("belt").getAccessories().m_6836_(0, belt);
        StateManager beltState = StateManager.getStateManager(player);
        UtilityBeltInventory.Mutable contents = beltState.getMutableInventory(player);
        ItemStack gun = ModItems.gun(gunId, FireMode.SEMI, 29);
        contents.m_6836_(0, gun);
        contents.m_6836_(1, ModItems.ammo(ammoId, 60));
        beltState.setInventory(player, contents);
        beltState.setInBelt(player, true);

        ModernKineticGunScriptAPI gunApi = new ModernKineticGunScriptAPI(player, gun);
        gunApi.shootOnce(true);
        System.out.println("fired: " + server.level.entities.size() + " bullet(s) spawned, " + gun.tag.get("GunCurrentAmmoCount") + " round(s) left in the gun");
        int reloaded = gunApi.consumeAmmoFromPlayer(2);
        System.out.println("reloaded " + reloaded + " round(s) from the belt, " + beltState.getInventory(player).getItem(1).m_41613_() + " left in it");
    }
}

// Stand-in for TACZ's ModernKineticGunScriptAPI.
package com.tacz.guns.item;

import com.tacz.guns.api.*;
import com.tacz.guns.api.entity.*;
import com.tacz.guns.api.item.gun.*;
import com.tacz.guns.entity.*;
import com.tacz.guns.entity.shooter.*;
import com.tacz.guns.resource.index.*;
import com.tacz.guns.resource.pojo.data.gun.*;
import java.util.function.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraftforge.common.capabilities.*;

public class ModernKineticGunScriptAPI {
    private LivingEntity shooter;
    private ShooterDataHolder dataHolder;
    private ItemStack itemStack;
    private AbstractGunItem abstractGunItem;
    private CommonGunIndex gunIndex;
    private ResourceLocation gunId;
    private ResourceLocation gunDisplayId;
    private Supplier<Float> pitchSupplier; // null: the shooter's own
    private Supplier<Float> yawSupplier;

    public ModernKineticGunScriptAPI(LivingEntity shooter, ItemStack itemStack) {
        this.shooter = shooter;
        this.dataHolder = IGunOperator.fromLivingEntity(shooter).getDataHolder();
        this.itemStack = itemStack;
        this.abstractGunItem = (AbstractGunItem) itemStack.m_41720_();
        this.gunId = gunDisplayId = abstractGunItem.getGunId(itemStack);
        this.gunIndex = TimelessAPI.getCommonGunIndex(itemStack).orElseThrow();
    }

    // No attachments here, so no property is modified.
    protected <T> T modifyProperty(GunProperty<?> property, Class<T> type, T value) { return value; }
    protected <T> T modifyProperty(String key, Class<T> type, T value) { return value; }
    public boolean hasHeatData() { return gunIndex.getGunData().hasHeatData(); }
    public float getHeatAmount() { return dataHolder.heat; }

    public void handleShootHeat() {
        GunHeatData heat = gunIndex.getGunData().getHeatData();
        dataHolder.heat = Math.min(heat.getHeatMax(), dataHolder.heat + heat.heatPerShot());
    }

    public boolean reduceAmmoOnce() {
        int rounds = (int) itemStack.tag.get("GunCurrentAmmoCount");
        if (rounds > 0) itemStack.tag.put("GunCurrentAmmoCount", rounds - 1);
        return rounds > 0;
    }

    public void shootOnce(boolean consumeAmmo) {
        if (!consumeAmmo || reduceAmmoOnce()) {
            // One bullet per call and never a tracer, so getBulletAmount and the tracer interval
            // go unused here; TACZ spawns the bullet data's amount of pellets for each shot.
            shooter.m_9236_().m_7967_(new EntityKineticBullet(shooter.m_9236_(), shooter, itemStack, gunIndex.getGunData().getAmmoId(), gunId, gunDisplayId, false, gunIndex.getGunData(), gunIndex.getBulletData()));
        }
    }

    public int consumeAmmoFromPlayer(int neededAmount) {
        if (abstractGunItem.useDummyAmmo(itemStack)) return abstractGunItem.findAndExtractDummyAmmo(itemStack, neededAmount);
        int[] taken = {0};
        shooter.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(handler -> taken[0] = abstractGunItem.findAndExtractInventoryAmmo(handler, itemStack, neededAmount));
        return taken[0];
    }

    public boolean hasAmmoToConsume() {
        if (abstractGunItem.useDummyAmmo(itemStack)) return abstractGunItem.getDummyAmmoAmount(itemStack) > 0;
        boolean[] has = {false};
        shooter.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(handler -> has[0] = abstractGunItem.hasInventoryAmmo(handler, itemStack));
        return has[0];
    }
}

/*
 * After TACZ's renderGun draws a humanoid's gun, also draws one gun stored in the player's utility
 * belt, placed by that gun's own display data. Only players wearing a belt are handled, and in
 * belt mode the selected slot is skipped. The chosen gun uses the first hotbar show layer, or the
 * offhand show when no hotbar layer exists, and nothing is drawn if neither exists.
 */
package com.cytevia.utilitybelttacz.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.client.renderer.other.HumanoidOffhandRender;
import com.tacz.guns.client.resource.pojo.display.gun.LayerGunShow;
import com.tacz.guns.util.math.MathUtil;

import io.github.jamalam360.utility_belt.content.UtilityBeltItem;
import io.github.jamalam360.utility_belt.state.StateManager;
import io.github.jamalam360.utility_belt.util.UtilityBeltInventory;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = HumanoidOffhandRender.class, remap = false)
public class HumanoidOffhandRenderMixin {

    @Inject(method = "renderGun", at = @At("TAIL"))
    private static void utilitybelttacz$renderUtilityBeltGuns(LivingEntity entity, PoseStack matrixStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
        if (!(entity instanceof Player player)) return;
        if (UtilityBeltItem.getBelt(player) == null) return;

        StateManager stateManager = StateManager.getStateManager(player);
        UtilityBeltInventory inventory = stateManager.getInventory(player);
        boolean inBelt = stateManager.isInBelt(player);
        // Outside belt mode, -1 matches no index, so every slot is eligible. In belt mode with
        // slot 1 selected, the scan skips slot 1.
        int selectedSlot = inBelt ? stateManager.getSelectedBeltSlot(player) : -1;

        // Render the first belt gun that is not currently held.
        ItemStack gunToRender = ItemStack.f_41583_;
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            if (i == selectedSlot) continue;
            ItemStack stack = inventory.getItem(i);
            if (!stack.m_41619_() && IGun.getIGunOrNull(stack) != null) {
                gunToRender = stack;
                break;
            }
        }

        if (gunToRender.m_41619_()) return;

        final ItemStack finalStack = gunToRender;
        TimelessAPI.getGunDisplay(finalStack).ifPresent(display -> {
            // Takes the first value in iteration order. Int2ObjectArrayMap iterates in insertion
            // order, so this is the earliest inserted layer.
            Int2ObjectArrayMap<LayerGunShow> hotbarShow = display.getHotbarShow();
            LayerGunShow gunShow = null;
            if (hotbarShow != null && !hotbarShow.isEmpty()) {
                gunShow = hotbarShow.values().iterator().next();
            }
            if (gunShow == null) {
                gunShow = display.getOffhandShow();
            }
            if (gunShow != null) {
                utilitybelttacz$renderGunItem(entity, matrixStack, buffer, packedLight, finalStack, gunShow);
            }
        });
    }

    /**
     * Positions the item by the layer's pos (in sixteenths, hence /16), scale and rotation, then
     * renders it in the FIXED display context. Example: pos (4, 8, 2) translates by (-0.25, 1.0,
     * 0.125).
     */
    private static void utilitybelttacz$renderGunItem(LivingEntity entity, PoseStack matrixStack, MultiBufferSource buffer, int packedLight, ItemStack itemStack, LayerGunShow gunShow) {
        ItemRenderer renderer = Minecraft.m_91087_().m_91291_();
        Vector3f pos = gunShow.getPos();
        Vector3f rotate = gunShow.getRotate();
        Vector3f scale = gunShow.getScale();
        matrixStack.m_85836_();
        matrixStack.m_85837_(-pos.x() / 16f, 1.5 - pos.y() / 16f, pos.z() / 16f);
        // X and Y are negated in both the translation and the scale, while Z is kept as given.
        matrixStack.m_85841_(-scale.x(), -scale.y(), scale.z());
        Quaternionf rotation = new Quaternionf();
        // Layer rotations are in degrees and are converted to radians. MathUtil.toQuaternion fills
        // the supplied rotation object.
        MathUtil.toQuaternion(
            (float) Math.toRadians(rotate.x),
            (float) Math.toRadians(rotate.y),
            (float) Math.toRadians(rotate.z),
            rotation
        );
        matrixStack.m_252781_(rotation);
        renderer.m_269128_(itemStack, ItemDisplayContext.FIXED, packedLight, OverlayTexture.f_118083_,
                matrixStack, buffer, entity.m_9236_(), entity.m_19879_());
        // The final call pairs with the push at the start, so these transforms do not carry into
        // whatever the caller renders next.
        matrixStack.m_85849_();
    }
}

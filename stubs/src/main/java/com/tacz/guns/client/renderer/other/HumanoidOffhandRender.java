// Stand-in for TACZ's HumanoidOffhandRender.
package com.tacz.guns.client.renderer.other;

import com.mojang.blaze3d.vertex.*;
import com.tacz.guns.api.item.*;
import net.minecraft.client.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class HumanoidOffhandRender {
    public static void renderGun(LivingEntity entity, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        ItemStack offhand = entity.m_6844_(EquipmentSlot.OFFHAND);
        if (IGun.getIGunOrNull(offhand) != null) {
            Minecraft.m_91087_().m_91291_().m_269128_(offhand, ItemDisplayContext.FIXED, packedLight, OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), entity.m_19879_());
        }
    }
}

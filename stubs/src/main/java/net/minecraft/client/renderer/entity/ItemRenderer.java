// Stand-in for Minecraft's ItemRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import org.joml.*;

public class ItemRenderer {
    public record Draw(ItemStack stack, ItemDisplayContext context, Matrix4f pose) {}

    public final List<Draw> draws = new ArrayList<>();

    /**
     * Records the draw instead of rendering it; light, overlay, buffer, level and seed go unused.
     */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffer, Level level, int seed) {
        draws.add(new Draw(stack, context, new Matrix4f(poseStack.last())));
    }
}

// Stand-in for Minecraft's ItemRenderer: draws nothing, records each item it was asked to render and the pose it was at.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    public record Rendered(ItemStack stack, ItemDisplayContext context, PoseStack.Pose pose) {}

    public final List<Rendered> rendered = new ArrayList<>();

    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
                             MultiBufferSource buffer, Level level, int seed) {
        rendered.add(new Rendered(stack, context, poseStack.last()));
    }
}

/*
 * Draws a conversion station's held item on the client each frame. It reads the block entity's
 * single slot and, if the slot is not empty, renders that stack as a ground item at half size,
 * centered above the block, with the item renderer taken once from the provider context.
 */
package com.lantavik.spellcodex.arscompat.client;

import com.lantavik.spellcodex.arscompat.station.ConversionStationBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** Draws the item that the station holds, floating above the block. */
public class ConversionStationRenderer implements BlockEntityRenderer<ConversionStationBlockEntity> {
    private final ItemRenderer itemRenderer;

    public ConversionStationRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(ConversionStationBlockEntity station, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        ItemStack stack = station.getItem();
        if (stack.isEmpty()) return;
        // The push and pop keep this translate and scale from leaking into whatever is rendered
        // after the station.
        poseStack.pushPose();
        // These are block-local coordinates: 0.5 centers the item in x and z, and 1.25 puts it a
        // quarter block above the top face.
        poseStack.translate(0.5f, 1.25f, 0.5f);
        poseStack.scale(0.5f, 0.5f, 0.5f);
        // The last argument is the render seed, fixed at 0.
        itemRenderer.renderStatic(stack, ItemDisplayContext.GROUND, packedLight, packedOverlay, poseStack, bufferSource,
                station.getLevel(), 0);
        poseStack.popPose();
    }
}

// Stand-in for Minecraft's BlockEntityRendererProvider: builds a renderer from the client's context.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    record Context(ItemRenderer itemRenderer) {
        public ItemRenderer getItemRenderer() { return itemRenderer; }
    }
}

// Stand-in for Minecraft's Containers: drops a container's items into the level.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    private Containers() {}

    public static void dropContents(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            // Each stack becomes one entity at the block centre here; Minecraft splits stacks into
            // randomly placed pieces.
            if (!stack.isEmpty()) level.addFreshEntity(new ItemEntity(level, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, stack.copy()));
            container.setItem(i, ItemStack.EMPTY);
        }
    }
}

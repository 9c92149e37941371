// Stand-in for Minecraft's Level: block states, block entities and entities by position, on one side.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final boolean isClientSide;
    private final ResourceLocation dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    private final HolderLookup.Provider registries = new HolderLookup.Provider() {};

    public Level(boolean isClientSide, ResourceLocation dimension) {
        this.isClientSide = isClientSide;
        this.dimension = dimension;
    }

    public ResourceLocation dimension() { return dimension; }
    public HolderLookup.Provider registryAccess() { return registries; }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** Sets the state; the old one is told it was removed, and an entity block gets its new block entity. */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        blocks.put(pos, state);
        old.onRemove(this, pos, state, false);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        boolean changed = setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        blocks.remove(pos);
        return changed;
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public void removeBlockEntity(BlockPos pos) { blockEntities.remove(pos); }

    /**
     * Always adds the entity and fires no join event, while Minecraft's server level can refuse
     * it.
     */
    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }
}

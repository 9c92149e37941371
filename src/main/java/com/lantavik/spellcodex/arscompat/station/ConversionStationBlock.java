/*
 * Defines the station block. It creates a ConversionStationBlockEntity for each placed block and,
 * on the server, opens that entity's menu when the block is used. When the block is replaced by a
 * different block, it drops whatever the slot holds.
 */
package com.lantavik.spellcodex.arscompat.station;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** The Conversion Station: using it opens its menu; breaking it drops the item it holds. */
public class ConversionStationBlock extends Block implements EntityBlock {
    public ConversionStationBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placement gets its own entity with an empty one-item slot.
        return new ConversionStationBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The server opens the menu and writes the position, which the client's menu reads back.
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer
                && level.getBlockEntity(pos) instanceof ConversionStationBlockEntity station) {
            serverPlayer.openMenu(station, buf -> buf.writeBlockPos(pos));
        }
        // sidedSuccess gives SUCCESS on the client and CONSUME on the server, so the use counts as
        // handled on both sides even when no station entity is found.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // The block check skips the drop when only the state changes and the block stays the same;
        // only a real removal, or a swap to another block, empties the slot into the world.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof ConversionStationBlockEntity station) {
            Containers.dropContents(level, pos, station.getContainer());
        }
        // super comes after the drop because vanilla removes the block entity there, and the slot
        // must still be readable first.
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}

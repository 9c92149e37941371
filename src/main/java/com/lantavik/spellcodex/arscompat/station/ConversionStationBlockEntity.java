/*
 * Stores one item for a station block and acts as that block's menu provider. The one-slot
 * container reports its changes back to the block entity, so edits made through the menu are
 * saved. The slot is written to NBT under "item" and read back on load, and createMenu builds a
 * ConversionStationMenu on this same container.
 */
package com.lantavik.spellcodex.arscompat.station;

import com.lantavik.spellcodex.arscompat.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Holds the station's one slot and provides its menu. */
public class ConversionStationBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * The override forwards setChanged to the block entity so it is marked dirty on every slot
     * change; without it, slot edits would not be saved.
     */
    private final SimpleContainer container = new SimpleContainer(1) {
        @Override
        public void setChanged() {
            ConversionStationBlockEntity.this.setChanged();
        }
    };

    public ConversionStationBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CONVERSION_STATION.get(), pos, state);
    }

    /**
     * Returns the live container, not a copy; both the menu and the block's drop on removal work
     * on it directly.
     */
    public SimpleContainer getContainer() {
        return container;
    }

    /**
     * Slot 0 is the only slot; an empty slot gives an empty stack rather than null.
     */
    public ItemStack getItem() {
        return container.getItem(0);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // saveOptional writes an empty tag for an empty stack, and parseOptional turns that back
        // into an empty stack on load.
        tag.put("item", getItem().saveOptional(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A tag without the "item" key yields an empty compound, so it loads as an empty slot.
        container.setItem(0, ItemStack.parseOptional(registries, tag.getCompound("item")));
    }

    @Override
    public Component getDisplayName() {
        // The menu title is the block's own name.
        return getBlockState().getBlock().getName();
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // Passing this lets the server-side menu share the live container.
        return new ConversionStationMenu(containerId, inventory, this);
    }
}

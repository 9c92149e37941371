package com.lantavik.spellcodex.arscompat.station;

import com.lantavik.spellcodex.arscompat.conversion.ArsTomeConversion;
import com.lantavik.spellcodex.arscompat.registry.ModMenus;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import static com.lantavik.spellcodex.arscompat.station.ConversionStationLayout.*;

/** The station slot, then three inventory rows, then the hotbar; button 0 converts the slot's tome. */
public class ConversionStationMenu extends AbstractContainerMenu {
    private final Container container;
    @Nullable
    private final ConversionStationBlockEntity station;

    /** Client side: built from the station position the server wrote. */
    public ConversionStationMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf data) {
        // If no station is at that position on the client, the menu gets null and a plain slot.
        this(containerId, inventory, inventory.player.level().getBlockEntity(data.readBlockPos())
                instanceof ConversionStationBlockEntity station ? station : null);
    }

    public ConversionStationMenu(int containerId, Inventory inventory, @Nullable ConversionStationBlockEntity station) {
        super(ModMenus.CONVERSION_STATION.get(), containerId);
        this.station = station;
        // A client without the block entity gets a plain slot that the server's contents are synced into.
        this.container = station != null ? station.getContainer() : new SimpleContainer(1);
        // Each item sits 1 px inside its 18 px cell.
        addSlot(new Slot(container, 0, SLOT_X + 1, SLOT_Y + 1));
        // Menu slots are 0 for the station, 1 to 27 for the rows and 28 to 36 for the hotbar, 37
        // in all.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Rows use inventory indexes 9 to 35. For example, row 1, column 2 is index 20.
                addSlot(new Slot(inventory, 9 + row * 9 + col, INVENTORY_X + col * SLOT_SIZE + 1, INVENTORY_Y + row * SLOT_SIZE + 1));
            }
        }
        for (int col = 0; col < 9; col++) {
            // Hotbar slots are inventory indexes 0 to 8.
            addSlot(new Slot(inventory, col, INVENTORY_X + col * SLOT_SIZE + 1, HOTBAR_Y + 1));
        }
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // This acts only for button 0 and only on the server. The client gets false and converts
        // nothing.
        if (id != 0 || !(player instanceof ServerPlayer serverPlayer)) return false;
        boolean converted = ArsTomeConversion.convert(serverPlayer, container.getItem(0));
        // Marks the station changed so the slot's new contents are saved.
        if (converted) container.setChanged();
        return converted;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        // Moving out of the station fills from the end, so hotbar slots 36 down to 28 are tried
        // before the rows.
        ItemStack original = stack.copy();
        // The station slot empties into the inventory; anything else goes into the station slot.
        boolean moved = index == 0 ? moveItemStackTo(stack, 1, slots.size(), true) : moveItemStackTo(stack, 0, 1, false);
        // When nothing moved, returning EMPTY ends the shift-click loop and leaves the slot as it
        // was.
        if (!moved) return ItemStack.EMPTY;
        // An emptied stack is replaced by EMPTY, and setting the slot marks it changed.
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // A client menu with no block entity stays open. Otherwise the block entity must still be
        // in place and the player in reach.
        return station == null || Container.stillValidBlockEntity(station, player);
    }
}

// Stand-in for Minecraft's AbstractContainerMenu: slots, the carried stack, clicks and the server-to-client slot sync.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;
    /** The client's copy of a server menu, filled by broadcastChanges (the host's stand-in for the slot packets). */
    public AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) { return slots.get(index); }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public boolean clickMenuButton(Player player, int id) { return false; }

    /** A left or right click on a slot (pick up, place, merge or swap), or a shift-click. */
    public void clicked(int slotId, int button, ClickType type, Player player) {
        // An outside click (-999) throws here; Minecraft drops the carried stack.
        Slot slot = slots.get(slotId);
        if (type == ClickType.QUICK_MOVE) {
            // Runs once; Minecraft repeats it while the same item keeps moving.
            quickMoveStack(player, slotId);
            return;
        }
        ItemStack inSlot = slot.getItem();
        if (carried.isEmpty()) {
            if (!inSlot.isEmpty() && slot.mayPickup(player)) {
                carried = inSlot.split(button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2);
                slot.set(inSlot.isEmpty() ? ItemStack.EMPTY : inSlot);
            }
        } else if (slot.mayPlace(carried)) {
            if (inSlot.isEmpty()) {
                // Ignores the slot's limit; Minecraft's safeInsert caps the placed count.
                slot.set(carried.split(button == 0 ? carried.getCount() : 1));
            } else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
                int moved = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(inSlot) - inSlot.getCount());
                inSlot.grow(moved);
                carried.shrink(moved);
                slot.set(inSlot);
            } else {
                slot.set(carried);
                carried = inSlot;
            }
        }
        if (carried.isEmpty()) carried = ItemStack.EMPTY;
    }

    /** Merges the stack into the slots from start (inclusive) to end (exclusive); true when any of it moved. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack target = slot.getItem();
                if (pass == 0 && !target.isEmpty() && ItemStack.isSameItemSameComponents(target, stack)) {
                    int add = Math.min(stack.getCount(), slot.getMaxStackSize(target) - target.getCount());
                    if (add > 0) {
                        target.grow(add);
                        stack.shrink(add);
                        slot.setChanged();
                        moved = true;
                    }
                } else if (pass == 1 && target.isEmpty() && slot.mayPlace(stack)) {
                    slot.set(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** Copies every slot and the carried stack to the client's copy of this menu. */
    public void broadcastChanges() {
        if (remote == null) return;
        for (int i = 0; i < slots.size(); i++) remote.slots.get(i).set(slots.get(i).getItem().copy());
        remote.setCarried(carried.copy());
    }
}

// Stand-in for Minecraft's Player: an inventory, the open menu and action-bar messages.
package net.minecraft.world.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;

    protected Player(Level level) {
        super(level);
    }

    public Inventory getInventory() { return inventory; }

    /** One JVM, one client: either side's message goes to the client's action bar. */
    public void displayClientMessage(Component message, boolean actionBar) {
        // Chat messages are dropped here; Minecraft's client shows them in chat.
        if (actionBar) Minecraft.getInstance().gui.setOverlayMessage(message, false);
    }
}

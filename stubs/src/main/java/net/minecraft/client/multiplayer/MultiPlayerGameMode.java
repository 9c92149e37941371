// Stand-in for Minecraft's client game mode: menu clicks go to the integrated server's menu, then its slots sync back.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    private AbstractContainerMenu serverMenu(int containerId, ServerPlayer player) {
        AbstractContainerMenu menu = player.containerMenu;
        return menu != null && menu.containerId == containerId && menu.stillValid(player) ? menu : null;
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        ServerPlayer player = minecraft.getSingleplayerServer().player();
        AbstractContainerMenu menu = serverMenu(containerId, player);
        if (menu != null && menu.clickMenuButton(player, buttonId)) menu.broadcastChanges();
    }

    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType type, Player clientPlayer) {
        ServerPlayer player = minecraft.getSingleplayerServer().player();
        AbstractContainerMenu menu = serverMenu(containerId, player);
        // The click runs only on the server's menu, and clientPlayer is unused. Minecraft's client
        // also applies the click to its own menu first and sends the changed slots to the server.
        if (menu == null) return;
        menu.clicked(slotId, button, type, player);
        menu.broadcastChanges();
    }
}

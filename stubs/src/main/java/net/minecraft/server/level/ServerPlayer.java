// Stand-in for Minecraft's ServerPlayer: the integrated server's player; menus and messages reach the one local client.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(Level level) {
        super(level);
    }

    /** NeoForge's openMenu: builds the server menu, writes the extra bytes and has the client open its copy. */
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        // Replaces an open menu without closing it; Minecraft closes it first.
        containerMenu = menu;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        extraData.accept(buf);
        menu.remote = MenuScreens.openFromServer(menu.getType(), containerCounter, provider.getDisplayName(), buf);
        menu.broadcastChanges();
        return OptionalInt.of(containerCounter);
    }
}

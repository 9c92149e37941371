// Stand-in for Minecraft's MenuScreens: the screen factory of each menu type; opens the client's copy of a server menu.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
    /** Filled by RegisterMenuScreensEvent. */
    public static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    private MenuScreens() {}

    public interface ScreenConstructor<M extends AbstractContainerMenu, U extends Screen> {
        U create(M menu, Inventory inventory, Component title);
    }

    /** The client's side of the open-screen packet: builds the menu from the server's bytes and opens its screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static AbstractContainerMenu openFromServer(MenuType<?> type, int containerId, Component title, RegistryFriendlyByteBuf data) {
        Minecraft mc = Minecraft.getInstance();
        AbstractContainerMenu menu = type.create(containerId, mc.player.getInventory(), data);
        ScreenConstructor constructor = SCREENS.get(type);
        // Throws here, where Minecraft only logs a warning and opens no screen.
        if (constructor == null) throw new IllegalStateException("No screen registered for menu type " + type);
        mc.player.containerMenu = menu;
        mc.setScreen(constructor.create(menu, mc.player.getInventory(), title));
        return menu;
    }
}

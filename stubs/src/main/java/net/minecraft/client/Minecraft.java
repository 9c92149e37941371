// Stand-in for Minecraft's client: the local player and level, font, options, HUD, game mode and open screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public final Options options = new Options();
    public final Gui gui = new Gui();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    public LocalPlayer player;
    public Level level;
    public MultiPlayerGameMode gameMode;
    public Screen screen;
    private IntegratedServer server;

    public static Minecraft getInstance() { return INSTANCE; }
    public ItemRenderer getItemRenderer() { return itemRenderer; }
    public IntegratedServer getSingleplayerServer() { return server; }

    /** Starts a single-player world: the integrated server, and the client's level and player. */
    public void startSingleplayer(IntegratedServer server, Level clientLevel, LocalPlayer player) {
        this.server = server;
        this.level = clientLevel;
        this.player = player;
        this.gameMode = new MultiPlayerGameMode(this);
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Every screen is sized 427 by 240 in this stub, not from the window as in Minecraft.
        // Closing a screen sets the player's menu to null rather than back to the inventory menu.
        if (screen != null) screen.init(this, 427, 240);
        else if (player != null) player.containerMenu = null;
    }
}

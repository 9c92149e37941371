// Stand-in for Minecraft's LocalPlayer: the client's own player object.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level) {
        super(level);
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        if (actionBar) Minecraft.getInstance().gui.setOverlayMessage(message, false);
    }
}

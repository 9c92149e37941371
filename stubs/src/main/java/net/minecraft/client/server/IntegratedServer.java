// Stand-in for Minecraft's integrated server: the server level and its players, in the client's JVM.
package net.minecraft.client.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class IntegratedServer {
    public final Level overworld = new Level(false, ResourceLocation.withDefaultNamespace("overworld"));
    public final List<ServerPlayer> players = new ArrayList<>();

    /** The local client's player on this server. */
    public ServerPlayer player() { return players.get(0); }
}

// Stand-in for the game itself: one client with an integrated server, a logged-in player, ticks, death and respawn; main() is the start.
package host;

import com.google.gson.JsonObject;
import com.hollingsworth.arsnouveau.api.registry.CasterTomeRegistry;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class Game {
    private Game() {}

    /** Loads the mod (once) and starts a new single-player world with one logged-in player at 0, 64, 0. */
    public static ServerPlayer start() throws Exception {
        Loader.load();
        CasterTomeRegistry.reloadTomeData(java.util.List.of());
        IntegratedServer server = new IntegratedServer();
        ServerPlayer player = spawn(server.overworld);
        server.players.add(player);
        Level clientLevel = new Level(true, server.overworld.dimension());
        LocalPlayer local = new LocalPlayer(clientLevel);
        local.setPos(0, 64, 0);
        Minecraft.getInstance().setScreen(null);
        Minecraft.getInstance().startSingleplayer(server, clientLevel, local);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** A new server player at the spawn point, 0, 64, 0. */
    private static ServerPlayer spawn(Level level) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0, 64, 0);
        return player;
    }

    public static ServerPlayer player() {
        return Minecraft.getInstance().getSingleplayerServer().player();
    }

    /** One server tick: the game bus tick, the open menu's slot sync, then the client screen's tick. */
    public static void tick() {
        // Only the Post event fires here; the game's own server tick posts ServerTickEvent.Pre
        // first.
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
        if (player().containerMenu != null) player().containerMenu.broadcastChanges();
        if (Minecraft.getInstance().screen != null) Minecraft.getInstance().screen.tick();
    }

    /** The player dies and respawns: a new server player gets the copy-on-death attachments, then Clone and respawn fire. */
    public static ServerPlayer respawn() {
        ServerPlayer old = player();
        ServerPlayer fresh = spawn(old.level());
        fresh.copyAttachmentsOnDeath(old);
        Minecraft.getInstance().getSingleplayerServer().players.set(0, fresh);
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, true));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh));
        return fresh;
    }

    /** Saves the player's attachments and loads them into a new player object, as logging out and in again does. */
    public static ServerPlayer saveAndLoad() {
        JsonObject saved = player().saveAttachments();
        ServerPlayer loaded = spawn(player().level());
        loaded.loadAttachments(com.google.gson.JsonParser.parseString(saved.toString()).getAsJsonObject());
        Minecraft.getInstance().getSingleplayerServer().players.set(0, loaded);
        // Only PlayerLoggedInEvent fires; a real relog posts PlayerLoggedOutEvent for the old
        // player first.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(loaded));
        return loaded;
    }

    public static void main(String[] args) throws Exception {
        start();
        String modId = "spell_codex_ars_compat";
        BuiltInRegistries.REGISTRY.entrySet().forEach(r -> r.getValue().entrySet().forEach(e -> {
            if (e.getKey().getNamespace().equals(modId)) System.out.println("registered " + r.getKey() + " " + e.getKey());
        }));
        for (Map.Entry<ResourceLocation, PayloadRegistrar.Registration<?>> e : PayloadRegistrar.REGISTERED.entrySet()) {
            if (e.getKey().getNamespace().equals(modId)) {
                System.out.println("payload " + e.getKey() + " version " + e.getValue().version() + (e.getValue().toClient() ? " to client" : " to server"));
            }
        }
        MenuScreens.SCREENS.keySet().forEach(t -> System.out.println("screen for menu " + BuiltInRegistries.MENU.getKey(t)));
        ClientTooltipComponent.FACTORIES.keySet().forEach(c -> System.out.println("tooltip factory for " + c.getName()));
        BlockEntityRenderers.PROVIDERS.keySet().forEach(t -> System.out.println("renderer for block entity " + BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(t)));
        Object recipes = Class.forName("com.lantavik.spellcodex.arscompat.data.ClientWovenRecipes").getMethod("recipes").invoke(null);
        System.out.println("synced woven recipes: " + ((Map<?, ?>) recipes).size());
        System.exit(0);
    }
}

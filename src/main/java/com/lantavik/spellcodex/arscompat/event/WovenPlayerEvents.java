/*
 * Pushes woven data from the server to a player at points where that player's client may need it
 * again: login, cloning, dimension change and respawn. All four handlers act only when the event
 * entity is a ServerPlayer, so client-side player instances are ignored. Each one delegates to
 * WovenNetworking.sync.
 */
package com.lantavik.spellcodex.arscompat.event;

import com.lantavik.spellcodex.arscompat.network.WovenNetworking;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Syncs woven data to each server player on login, clone, dimension change
 * and respawn.
 */
@EventBusSubscriber(modid = "spell_codex_ars_compat")
public final class WovenPlayerEvents {

    private WovenPlayerEvents() {
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            WovenNetworking.sync(player);
        }
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            WovenNetworking.sync(player);   // covers post-death respawn
        }
    }

    @SubscribeEvent
    public static void onChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            WovenNetworking.sync(player);
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Clone also fires around a death respawn, so a single respawn can trigger two syncs.
            WovenNetworking.sync(player);
        }
    }
}

/*
 * Sets up two custom packets under the spell_codex_ars_compat namespace. One goes from server to
 * client and carries a player's woven recipe and flavor maps, read from their data attachment,
 * into ClientWovenRecipes. The other goes from client to server and asks to remove one woven
 * spell. The server acts on a removal request only while the sender has the spell HUD menu open,
 * and then passes it to ArsTomeConversion.forget.
 */
package com.lantavik.spellcodex.arscompat.network;

import com.specs.irons_spellbooks.menu.SpecsSpellHudMenu;
import com.lantavik.spellcodex.arscompat.conversion.ArsTomeConversion;
import com.lantavik.spellcodex.arscompat.data.ClientWovenRecipes;
import com.lantavik.spellcodex.arscompat.data.WovenAttachments;
import com.lantavik.spellcodex.arscompat.data.WovenRecipeData;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class WovenNetworking {
    private WovenNetworking() {
    }

    /**
     * Must be called from the payload registration event listener. The version string is part of
     * the channel handshake, so client and server must carry the same value.
     */
    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar r = event.registrar("spell_codex_ars_compat").versioned("2");
        r.playToClient(SyncWovenRecipesPayload.TYPE, SyncWovenRecipesPayload.STREAM_CODEC, WovenNetworking::handleSync);
        r.playToServer(RemoveWovenSpellPayload.TYPE, RemoveWovenSpellPayload.STREAM_CODEC, WovenNetworking::handleRemove);
    }

    /**
     * Reads the player's attachment at call time and sends it to that player only, so the client
     * stays current only if this is called again after each change.
     */
    public static void sync(ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, SyncWovenRecipesPayload.from(player));
    }

    private static void handleSync(SyncWovenRecipesPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> ClientWovenRecipes.apply(payload.recipes(), payload.flavors()));
    }

    private static void handleRemove(RemoveWovenSpellPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Requests from anything other than a server player, or sent while the spell HUD menu
            // is closed, are dropped without a reply.
            if (context.player() instanceof ServerPlayer serverPlayer) {
                if (!(serverPlayer.containerMenu instanceof SpecsSpellHudMenu)) return;
                ArsTomeConversion.forget(serverPlayer, payload.spellId());
            }
        });
    }

    public record SyncWovenRecipesPayload(Map<ResourceLocation, String> recipes, Map<ResourceLocation, String> flavors) implements CustomPacketPayload {
        public static final Type<SyncWovenRecipesPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("spell_codex_ars_compat", "sync_woven_recipes"));
        /**
         * Written as an entry count followed by key and value pairs, and always decoded into a new
         * HashMap, so entry order is not carried across.
         */
        private static final StreamCodec<RegistryFriendlyByteBuf, Map<ResourceLocation, String>> STRING_MAP =
                ByteBufCodecs.map(HashMap::new, ResourceLocation.STREAM_CODEC, ByteBufCodecs.STRING_UTF8);
        /**
         * Fields are encoded recipes first and flavors second, and the constructor receives them
         * in that same order.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, SyncWovenRecipesPayload> STREAM_CODEC = StreamCodec.composite(STRING_MAP, SyncWovenRecipesPayload::recipes, STRING_MAP, SyncWovenRecipesPayload::flavors, SyncWovenRecipesPayload::new);

        public static SyncWovenRecipesPayload from(ServerPlayer player) {
            WovenRecipeData data = player.getData(WovenAttachments.RECIPES.get());
            return new SyncWovenRecipesPayload(data.recipes(), data.flavors());
        }

        @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    public record RemoveWovenSpellPayload(ResourceLocation spellId) implements CustomPacketPayload {
        public static final Type<RemoveWovenSpellPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("spell_codex_ars_compat", "remove_woven_spell"));
        public static final StreamCodec<RegistryFriendlyByteBuf, RemoveWovenSpellPayload> STREAM_CODEC = StreamCodec.composite(ResourceLocation.STREAM_CODEC, RemoveWovenSpellPayload::spellId, RemoveWovenSpellPayload::new);
        @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }
}

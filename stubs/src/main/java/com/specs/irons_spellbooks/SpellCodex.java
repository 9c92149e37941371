// Stand-in for the Spell Codex mod's own setup: its unlock attachment, codex menu and screen, payloads and game-bus listeners.
package com.specs.irons_spellbooks;

import com.specs.irons_spellbooks.cast.CastGateHandler;
import com.specs.irons_spellbooks.client.SpecsSpellHudScreen;
import com.specs.irons_spellbooks.menu.SpecsSpellHudMenu;
import com.specs.irons_spellbooks.unlock.SpellUnlockAttachments;
import com.specs.irons_spellbooks.unlock.UnlockNetworking;
import com.specs.irons_spellbooks.unlock.UnlockPayloads;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class SpellCodex {
    public static final String MODID = "specs_irons_spellbooks";

    private SpellCodex() {}

    public static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath(MODID, path); }

    /** Called by the host after IronsSpellbooks.setup(); runs once. */
    public static void setup() {
        if (NeoForgeRegistries.ATTACHMENT_TYPES.containsKey(id("unlocks"))) return;
        NeoForgeRegistries.ATTACHMENT_TYPES.register(id("unlocks"), SpellUnlockAttachments.UNLOCKS.get());
        BuiltInRegistries.MENU.register(id("spell_hud"), SpecsSpellHudMenu.TYPE);
        MenuScreens.SCREENS.put(SpecsSpellHudMenu.TYPE, (menu, inventory, title) -> new SpecsSpellHudScreen((SpecsSpellHudMenu) menu, inventory, title));
        new PayloadRegistrar("1")
                .playToServer(UnlockPayloads.PickSpellPayload.TYPE, UnlockPayloads.PickSpellPayload.STREAM_CODEC, UnlockNetworking::handlePickSpell)
                .playToClient(UnlockPayloads.SyncUnlocksPayload.TYPE, UnlockPayloads.SyncUnlocksPayload.STREAM_CODEC, UnlockNetworking::handleSync);
        NeoForge.EVENT_BUS.register(CastGateHandler.class);
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedInEvent.class, event -> {
            if (event.getEntity() instanceof ServerPlayer player) UnlockNetworking.applyAccessAndSync(player);
        });
    }
}

/*
 * Checks how a learned woven spell is forgotten and how a player's woven recipes survive and
 * resync. Every test starts a fresh world with TestWorld.start and learns the bolt spell by
 * converting its tome. It then acts on the server player's recipe attachment, read through
 * data(p), and checks the client copy in ClientWovenRecipes. Removal goes through the HUD
 * inspector's button or through raw RemoveWovenSpellPayload packets, and persistence goes through
 * Game.respawn, Game.saveAndLoad and WovenRecipeData.CODEC.
 */
package com.lantavik.spellcodex.arscompat;

import com.google.gson.JsonParser;
import com.lantavik.spellcodex.arscompat.client.WovenInspectorLayout;
import com.lantavik.spellcodex.arscompat.data.*;
import com.lantavik.spellcodex.arscompat.spell.*;
import com.specs.irons_spellbooks.catalog.SpellCatalog;
import com.specs.irons_spellbooks.client.SpecsSpellHudScreen;
import com.specs.irons_spellbooks.menu.*;
import com.specs.irons_spellbooks.unlock.*;
import host.Game;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

import static com.lantavik.spellcodex.arscompat.TestWorld.*;
import static com.lantavik.spellcodex.arscompat.network.WovenNetworking.RemoveWovenSpellPayload;
import static org.junit.jupiter.api.Assertions.*;

class ForgetAndSyncTest {
    static final Minecraft MC = Minecraft.getInstance();

    /**
     * Looks the attachment up on every call rather than caching it, so each assertion sees the
     * object that player holds at that moment, including after a respawn or reload.
     */
    static WovenRecipeData data(ServerPlayer p) {
        return p.getData(WovenAttachments.RECIPES.get());
    }

    @Test
    void theRemoveButtonForgetsTheInspectedSpell() throws Exception {
        ServerPlayer p = start();
        ResourceLocation id = learn(p, bolt(), "Bolt");
        // Unlocks the Ars resource school and syncs access before the HUD menu opens, because the
        // click below expects the learned spell in grid cell 0 of the Ars school.
        SpellUnlockData u = p.getData(SpellUnlockAttachments.UNLOCKS.get());
        u.setSchoolUnlocked(ArsSchoolRegistry.ARS_RESOURCE, true);
        UnlockNetworking.applyAccessAndSync(p);
        SpecsSpellHudMenu.open(p);
        var s = (SpecsSpellHudScreen) MC.screen;
        s.selectSchool(ArsSchoolRegistry.ARS.get());
        // Aims one pixel inside cell 0, offset by the screen's top-left corner: with guiLeft 100
        // and gridCellX(0) 8, x is 109.
        int l = s.getGuiLeft(), t = s.getGuiTop(), x = l + SpecsSpellHudLayout.gridCellX(0) + 1, y = t + SpecsSpellHudLayout.gridCellY(0) + 1;
        assertTrue(s.mouseClicked(x, y, 0));
        var w = (WovenCatalogSpell) SpellCatalog.getSpell(id);
        // For Y, the remove button's position depends on the font, the inspected spell and the
        // client player as well as guiTop; the +1 keeps the click inside the button's edge.
        assertTrue(s.mouseClicked(WovenInspectorLayout.removeButtonX(l) + 1, WovenInspectorLayout.removeButtonY(MC.font, w, MC.player, t) + 1, 0));
        // On the server, the recipe JSON, every flavor and the unlock must all be gone, and the
        // tier drops to 0.
        assertNull(data(p).json(id));
        assertTrue(data(p).flavors().isEmpty());
        assertFalse(u.isSpellUnlocked(id));
        assertEquals(0, u.getUnlockedTier(id));
        assertEquals("Removed from your Spell Codex", MC.gui.getOverlayMessage().getString());
        assertEquals(net.minecraft.ChatFormatting.YELLOW.getColor(), MC.gui.getOverlayMessage().getStyle().getColor());
        // The client copy is already empty right after the click, so the removal's sync has
        // reached the client.
        assertNull(ClientWovenRecipes.json(id));
        // After one tick the emptied cell must refuse the click, and no draw call may show the
        // name Bolt or a texture whose path contains the woven id's path.
        Game.tick();
        assertFalse(s.mouseClicked(x, y, 0));
        assertTrue(draw(s, 0, 0).calls.stream().noneMatch(c -> "Bolt".equals(c.text()) || String.valueOf(c.texture()).contains(id.getPath())));
    }

    @Test
    void respawnKeepsAndResyncsTheRecipes() throws Exception {
        ResourceLocation id = learn(start(), bolt(), "Bolt");
        // Empties the client maps first, so anything the client holds after the respawn must come
        // from the resync.
        ClientWovenRecipes.apply(Map.of(), Map.of());
        WovenRecipeData d = data(Game.respawn());
        assertEquals(Set.of(id), d.recipes().keySet());
        assertEquals(Map.of(id, "Flavor of Bolt"), d.flavors());
        assertEquals(d.recipes(), ClientWovenRecipes.recipes());
        assertEquals(d.flavor(id), ClientWovenRecipes.flavor(id));
    }

    @Test
    void ignoredRemovalsChangeAndSendNothing() throws Exception {
        ServerPlayer p = start();
        // plain keeps the namespace but prefixes the path with x; it is put straight into the data
        // with JSON {} and an empty flavor, without a tome conversion.
        ResourceLocation id = learn(p, bolt(), "Bolt"), plain = ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "x" + id.getPath());
        data(p).put(plain, "{}", "");
        int rev = ClientWovenRecipes.getRevision();
        // All three removals must be ignored: the learned id sent before the HUD menu is open, the
        // recipe added without conversion, and a catalog id never learned. Both recipes, tier 1
        // and the client revision stay as they were.
        PacketDistributor.sendToServer(new RemoveWovenSpellPayload(id));
        SpecsSpellHudMenu.open(p);
        PacketDistributor.sendToServer(new RemoveWovenSpellPayload(plain));
        PacketDistributor.sendToServer(new RemoveWovenSpellPayload(WovenIds.catalogId("0")));
        assertEquals(Set.of(id, plain), data(p).recipes().keySet());
        assertEquals(1, p.getData(SpellUnlockAttachments.UNLOCKS.get()).getUnlockedTier(id));
        assertEquals(rev, ClientWovenRecipes.getRevision());
    }

    @Test
    void savedRecipesLoadAgainWithOrWithoutFlavors() throws Exception {
        ServerPlayer p = start();
        ResourceLocation id = learn(p, bolt(), "Bolt");
        WovenRecipeData d = data(Game.saveAndLoad());
        assertEquals(data(p).recipes(), d.recipes());
        assertEquals(Map.of(id, "Flavor of Bolt"), d.flavors());
        // A saved form with only a recipes key, mapping the id to its JSON as a string, still
        // decodes and gives an empty flavor map.
        d = WovenRecipeData.CODEC.decode(JsonParser.parseString("{\"recipes\":{\"" + id + "\":\"{}\"}}"));
        assertEquals("{}", d.json(id));
        assertTrue(d.flavors().isEmpty());
    }
}

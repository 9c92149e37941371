/*
 * Tests how learned woven spells appear in the Spell Codex catalog: the Ars school tab, the
 * progress list, picking a spell as a scroll, scroll naming and the unlock rule, when the tab is
 * shown, and refused picks. begin starts a fresh world, sets the Ars school unlock and, when
 * asked, learns the bolt spell as "Lance" and returns its id. tomes registers one caster tome per
 * given spell, and pick sends a pick request and returns what the player's menu then carries.
 */
package com.lantavik.spellcodex.arscompat;

import com.hollingsworth.arsnouveau.api.registry.CasterTomeRegistry;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.common.crafting.recipes.CasterTomeData;
import com.lantavik.spellcodex.arscompat.spell.*;
import com.specs.irons_spellbooks.catalog.CodexProgress;
import com.specs.irons_spellbooks.menu.SpecsSpellHudMenu;
import com.specs.irons_spellbooks.unlock.*;
import io.redspace.ironsspellbooks.api.registry.*;
import io.redspace.ironsspellbooks.api.spells.*;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import org.junit.jupiter.api.Test;

import static com.hollingsworth.arsnouveau.ArsNouveau.prefix;
import static com.hollingsworth.arsnouveau.api.registry.GlyphRegistry.*;
import static com.lantavik.spellcodex.arscompat.TestWorld.*;
import static com.lantavik.spellcodex.arscompat.data.ModDataComponents.*;
import static com.specs.irons_spellbooks.catalog.SpellCatalog.*;
import static com.specs.irons_spellbooks.unlock.UnlockNetworking.*;
import static io.redspace.ironsspellbooks.IronsSpellbooks.FIRE;
import static org.junit.jupiter.api.Assertions.*;

class CatalogTest {
    static final ResourceLocation ARS = ArsSchoolRegistry.ARS_RESOURCE;
    static net.minecraft.server.level.ServerPlayer p;
    static SpellUnlockData u;
    static SchoolType ars, fire;

    static ResourceLocation begin(boolean learn) throws Exception {
        u = (p = TestWorld.start()).getData(SpellUnlockAttachments.UNLOCKS.get());
        ars = ArsSchoolRegistry.ARS.get(); fire = SchoolRegistry.getSchool(FIRE);
        u.setSchoolUnlocked(ARS, learn);
        // begin(false) learns nothing and returns null.
        return learn ? learn(p, bolt(), "Lance") : null;
    }

    static List<ResourceLocation> ids(List<AbstractSpell> l) { return l.stream().map(AbstractSpell::getSpellResource).toList(); }

    static void tomes(Spell... s) {
        // Each spell becomes a tome recipe with the same id t and blank name and flavor strings.
        CasterTomeRegistry.reloadTomeData(List.of(s).stream()
                .map(x -> new RecipeHolder<>(prefix("t"), new CasterTomeData("", x, "", prefix("caster_tome")))).toList());
    }

    static ItemStack pick(ResourceLocation id, int tier) {
        // The pick goes through the network path, so its result is read from the carried stack
        // rather than returned.
        net.neoforged.neoforge.network.PacketDistributor.sendToServer(new UnlockPayloads.PickSpellPayload(id, tier));
        return p.containerMenu.getCarried();
    }

    @Test
    void arsTab() throws Exception {
        var id = begin(true);
        assertEquals(List.of(fire, ars), schools());
        var s = spellsForSchool(ars);
        assertEquals(List.of(id), ids(s));
        var w = s.get(0);
        // Joins the display name, the level 1 mana cost (55) and the first unique-info line, which
        // is the flavor text.
        assertEquals("Lance 55 Flavor of Lance",
                w.getDisplayName(null).getString() + " " + w.getManaCost(1) + " " + w.getUniqueInfo(1, null).get(0).getString());
        assertEquals(w, getSpell(id));
        assertTrue(canAccess(w, clientUnlocks));
        // clientUnlocks is the client copy of unlocks; locking the Ars school there removes
        // access.
        clientUnlocks.setSchoolUnlocked(ARS, false);
        assertFalse(canAccess(w, clientUnlocks));
    }

    @Test
    void progress() throws Exception {
        var bolt = begin(true);
        var brk = learn(p, new Spell(TOUCH, BREAK), "Breaker");
        tomes(new Spell(SELF, HEAL), bolt(), bolt());
        var l = CodexProgress.listedSpellsForSchool(ars);
        // The first entry is a progress entry, so the id check skips it. After it come only the
        // two learned spells, in learn order, even though the tomes add an unlearned heal spell
        // and a second bolt.
        assertEquals(List.of(bolt, brk), ids(l).subList(1, l.size()));
        assertInstanceOf(WovenProgressSpell.class, l.get(0));
        assertEquals("Lance", assertInstanceOf(WovenCatalogSpell.class, l.get(1)).getDisplayName(null).getString());
    }

    @Test
    void pick() throws Exception {
        var id = begin(true);
        SpecsSpellHudMenu.open(p);
        var c = pick(id, 1);
        assertInstanceOf(io.redspace.ironsspellbooks.item.Scroll.class, c.getItem());
        var d = ISpellContainer.getOrCreate(c).getSpellAtIndex(0);
        // The picked scroll holds the woven wrapper at level 1, with the named spell JSON and the
        // catalog id stored as components.
        assertEquals("spell_codex_ars_compat:woven_spell 1", d.getSpell().getSpellId() + " " + d.getLevel());
        assertEquals(bolt().withName("Lance").toJson(), c.get(ARS_SPELL_JSON.get()));
        assertEquals(id, c.get(WOVEN_ID.get()));
    }

    @Test
    void scrollNameAndRule() throws Exception {
        var id = begin(true);
        var s = WovenCatalog.createScroll(p, id, 1);
        // The hover name is the spell name followed by " Scroll".
        assertEquals("Lance Scroll", s.getHoverName().getString());
        assertTrue(isScrollAllowed(s, u));
        // With the woven id removed and the level raised to 2, the scroll is refused until the
        // player's unlocked tier for the spell reaches 2.
        s.set(WOVEN_ID.get(), null);
        ISpellContainer.createScrollContainer(SpellRegistry.getSpell(WovenIds.wrapperId()), 2, s);
        assertFalse(isScrollAllowed(s, u));
        u.setUnlockedTier(id, 2);
        assertTrue(isScrollAllowed(s, u));
    }

    @Test
    void tabConditions() throws Exception {
        begin(false);
        var own = List.of(fire);
        tomes(bolt());
        // With the school locked, one known tome does not bring the Ars tab.
        assertEquals(own, schools());
        u.setSchoolUnlocked(ARS, true);
        // Unlocking the school and syncing adds the Ars tab after fire.
        applyAccessAndSync(p);
        assertEquals(List.of(fire, ars), schools());
        BLACKLISTED_SCHOOLS.add(ARS);
        // The list is read before the blacklist is cleared, so the blacklist does not carry into
        // later steps.
        var blacklisted = schools();
        BLACKLISTED_SCHOOLS.clear();
        assertEquals(own, blacklisted);
        // With no tomes registered the tab is gone again; learning a single spell brings it back.
        tomes();
        assertEquals(own, schools());
        learn(p, bolt(), "A");
        assertEquals(List.of(fire, ars), schools());
    }

    @Test
    void pickRefusals() throws Exception {
        var id = begin(true);
        var gui = Minecraft.getInstance().gui;
        SpecsSpellHudMenu.open(p);
        // t=2 uses the learned id at a tier that has not been unlocked, and t=1 uses the catalog
        // id built from "0"; both give nothing and the same locked message in color 0xFF5555.
        for (int t = 2; t > 0; t--) {
            // Clearing the overlay first ensures the message read afterwards came from this pick.
            gui.setOverlayMessage(null, false);
            assertTrue(pick(t > 1 ? id : WovenIds.catalogId("0"), t).isEmpty());
            var m = gui.getOverlayMessage();
            assertEquals("That spell is locked " + 0xFF5555, m.getString() + " " + m.getStyle().getColor());
        }
        var tome = tome(bolt(), "T", "");
        p.containerMenu.setCarried(tome);
        // With a tome already on the cursor, the pick does nothing and the same stack stays
        // carried.
        assertSame(tome, pick(id, 1));
        p.containerMenu.setCarried(ItemStack.EMPTY);
        // Two picks in a row return different stacks, so a carried scroll does not block a new
        // pick the way a carried tome does.
        assertNotSame(pick(id, 1), pick(id, 1));
    }
}

/*
 * Tests where woven spell icons and glyph rows are drawn across screens. world starts a fresh
 * world, learns a spell as "Bolt", makes its scroll, unlocks and syncs the Ars school, puts the
 * scroll in actionbar slot 8, opens the codex screen and selects the Ars tab. Each test starts
 * from the bolt world, and reset clears the locked-slot count, slot 8 and the HUD stack. Drawn
 * items are compared as item@x,y x scale strings.
 */
package com.lantavik.spellcodex.arscompat;

import com.hollingsworth.arsnouveau.api.spell.*;
import com.lantavik.spellactionbar.SpellbookSlotCounts;
import com.lantavik.spellactionbar.client.*;
import com.lantavik.spellcodex.arscompat.client.*;
import com.lantavik.spellcodex.arscompat.spell.*;
import com.lantavik.spellcodex.arscompat.station.*;
import com.specs.irons_spellbooks.client.SpecsSpellHudScreen;
import com.specs.irons_spellbooks.menu.SpecsSpellHudMenu;
import com.specs.irons_spellbooks.unlock.*;
import io.redspace.ironsspellbooks.util.TooltipsUtils;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.*;

import static com.hollingsworth.arsnouveau.api.registry.GlyphRegistry.*;
import static com.lantavik.spellcodex.arscompat.TestWorld.*;
import static com.lantavik.spellactionbar.client.SpellActionbarOverlay.*;
import static com.lantavik.spellcodex.arscompat.spell.WovenCastContext.*;
import static org.junit.jupiter.api.Assertions.*;

class DrawingTest {
    static ItemStack scroll;
    static Minecraft mc = Minecraft.getInstance();
    static SpecsSpellHudScreen s;

    @BeforeEach
    void boltWorld() throws Exception {
        world(bolt());
    }

    static void world(Spell spell) throws Exception {
        var p = start();
        scroll = WovenCatalog.createScroll(p, learn(p, spell, "Bolt"), 1);
        p.getData(SpellUnlockAttachments.UNLOCKS.get()).setSchoolUnlocked(ArsSchoolRegistry.ARS_RESOURCE, true);
        UnlockNetworking.applyAccessAndSync(p);
        ClientActionbarData.setSlot(8, scroll);
        SpecsSpellHudMenu.open(p);
        s = (SpecsSpellHudScreen) mc.screen;
        s.selectSchool(ArsSchoolRegistry.ARS.get());
    }

    static String at(Object item, int x, int y, float scale) {
        return item + "@" + x + "," + y + "x" + scale;
    }

    static List<String> of(GuiGraphics g, String kind) {
        return g.calls.stream().filter(c -> c.kind().equals(kind))
                .map(c -> c.item() == null ? c.text() : at(c.item().getItem(), (int) c.screenX(), (int) c.screenY(), c.scale())).toList();
    }

    /**
     * Expected woven icon: PROJECTILE at x,y with scale size/16, and HARM at the center with scale
     * size/32. For size 16 that is scale 1 at x,y and 0.5 at x+8,y+8.
     */
    static List<String> icon(int x, int y, int size) {
        return List.of(at(PROJECTILE.getGlyph(), x, y, size / 16f), at(HARM.getGlyph(), x + size / 2, y + size / 2, size / 32f));
    }

    /**
     * Glyph i goes in column i % perRow and row i / perRow of an 18 px grid; with perRow 6, glyph
     * 6 wraps to x, y+18.
     */
    static List<String> row(Spell spell, int x, int y, int perRow) {
        var out = new ArrayList<String>();
        for (int i = 0; i < spell.unsafeList().size(); i++)
            out.add(at(spell.unsafeList().get(i).getGlyph(), x + i % perRow * 18, y + i / perRow * 18, 1));
        return out;
    }

    static GuiGraphics overlay() {
        var g = new GuiGraphics(427, 240);
        new SpellActionbarOverlay().render(g, DeltaTracker.ZERO);
        return g;
    }

    @AfterEach
    void reset() {
        SpellbookSlotCounts.locked = 0;
        ClientActionbarData.setSlot(8, ItemStack.EMPTY);
        clearHudStack();
    }

    @Test
    void hudGrid() {
        // cell 0: 166 + 8 + 5, 55 + 18
        assertEquals(icon(179, 73, 16), of(draw(s, 0, 0), "item"));
    }

    @Test
    void inspectorHoverScrollIcon() throws Exception {
        var spell = new Spell(PROJECTILE, HARM, IGNITE, HEAL, BREAK, HARM, IGNITE);
        world(spell);
        int cx = 184, cy = 78;
        var g = draw(s, cx, cy);
        var items = of(g, "item");
        assertEquals("tooltip", g.calls.get(g.calls.size() - 8).kind());
        // Hovering cell 0 at 184,78 shows a tooltip. Items 0 and 1 are the cell icon, and items 2
        // to 8 are the seven glyphs in one row of 9 starting at cursor +12,+24.
        assertEquals(row(spell, cx + 12, cy + 24, 9), items.subList(2, 9));
        // Clicking the cell opens the inspector panel that the next draw shows.
        s.mouseClicked(cx, cy, 0);
        items = of(g = draw(s, 0, 0), "item");
        // panel x 36: portrait +45, y 79; strip +4, below 6 text lines
        assertEquals(icon(81, 79, 32), items.subList(2, 4));
        // Seven glyphs at six per row wrap onto two rows, so glyph 6 sits at 40,215.
        assertEquals(row(spell, 40, 197, 6), items.subList(4, 11));
        assertTrue(of(g, "text").contains("Remove"));
        // button under the 2 strip rows
        assertEquals(List.of("Remove this spell from your Spell Codex"), of(draw(s, 63, 238), "tooltip"));
        // blitSpellIcon draws just the two icon layers for the scroll and returns true.
        assertTrue(SpecsSpellHudScreen.blitSpellIcon(g = new GuiGraphics(9, 9), scroll, 10, 20));
        assertEquals(icon(10, 20, 16), of(g, "item"));
        assertEquals(2, g.calls.size());
    }

    @Test
    void overlayIconAndRecipeCost() {
        var g = overlay();
        // last slot 8: 106 + 8 * 24 + 3, 190 + 3
        assertEquals(icon(301, 193, 16), of(g, "item"));
        // The only text drawn is the 55 cost.
        assertEquals(List.of("55"), of(g, "text"));
    }

    @Test
    void actionbarScreenIcon() {
        mc.setScreen(new SpellActionbarScreen(mc.player));
        var g = draw(mc.screen, 0, 0);
        // slot 8: 125 + 152, 98 + 20
        assertEquals(icon(277, 118, 16), of(g, "item"));
        // The scroll's decorations are drawn at the same spot, at scale 1.
        assertEquals(List.of(at(scroll.getItem(), 277, 118, 1)), of(g, "decorations"));
    }

    @Test
    void scrollTooltipRowAndCost() {
        var inv = mc.player.getInventory();
        inv.setItem(0, scroll);
        // null is passed explicitly, so the menu uses its own one-slot container.
        mc.setScreen(new ConversionStationScreen(new ConversionStationMenu(0, inv, (ConversionStationBlockEntity) null), inv, Component.empty()));
        // hotbar slot 0; row under the name
        var items = of(draw(mc.screen, 135, 170), "item");
        // The cursor at 135,170 hovers hotbar slot 0; the scroll is drawn at 133,168 and the
        // bolt's three glyphs follow at x+14.
        assertEquals(at(scroll.getItem(), 133, 168, 1), items.get(0));
        assertEquals(row(bolt(), 147, 168, 9), items.subList(1, 4));
        // The scroll tooltip's third line is its mana cost.
        assertEquals("Mana Cost: 55", TooltipsUtils.formatScrollTooltip(scroll, mc.player).get(2).getString());
    }

    @Test
    void pageOffset() {
        AbstractSpellPart[] e = {HARM, IGNITE, HEAL, BREAK};
        // e[i%4], e[i/4%4] and e[i/16] give 4*4*2 = 32 different spells, so with the bolt there
        // are 33 learned.
        for (int i = 0; i < 32; i++) learn(host.Game.player(), new Spell(PROJECTILE, e[i % 4], e[i / 4 % 4], e[i / 16]), "S");
        s.setScrollOffset(1);
        var want = new ArrayList<String>();
        // Scroll offset 1 skips one row of 8, leaving 25 full-size icons on a 26 px grid from
        // 179,73; the filter keeps only the scale 1 layer.
        for (int i = 0; i < 25; i++) want.add(at(PROJECTILE.getGlyph(), 179 + i % 8 * 26, 73 + i / 8 * 26, 1));
        assertEquals(want, of(draw(s, 0, 0), "item").stream().filter(c -> c.endsWith("x1.0")).toList());
    }

    @Test
    void lockedSlots() {
        SpellbookSlotCounts.locked = 9;
        // With 9 locked, slot 8's scroll draws nothing; with 8 locked, its two icon layers are
        // drawn.
        assertTrue(of(overlay(), "item").isEmpty());
        SpellbookSlotCounts.locked = 8;
        assertEquals(2, of(overlay(), "item").size());
    }

    @Test
    void hudStackClearing() {
        overlay();
        // Rendering the overlay leaves no HUD stack behind.
        assertTrue(current().isEmpty());
        assertTrue(hasEquippedSpell(mc.player, 9, 9));
        // hasEquippedSpell also leaves the context empty.
        assertTrue(current().isEmpty());
        setHudStack(scroll);
        resolveSpellData(mc.player, 8, true);
        // resolveSpellData clears a stack that was set with setHudStack.
        assertTrue(current().isEmpty());
        var outer = scroll.copy();
        pushHudStack(outer);
        TooltipsUtils.formatScrollTooltip(scroll, mc.player);
        // Formatting a tooltip inside a pushed stack leaves the outer stack current.
        assertSame(outer, current());
        popHudStack();
    }
}

package com.lantavik.spellcodex.arscompat.recipe;

import com.hollingsworth.arsnouveau.api.spell.AbstractCastMethod;
import com.hollingsworth.arsnouveau.api.spell.AbstractEffect;
import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import com.hollingsworth.arsnouveau.api.spell.Spell;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

/**
 * Derives preview stacks from a Spell, using the actual Ars glyph items.
 */
public final class WovenGlyphs {
    private WovenGlyphs() {
    }

    /** Cast method -> Spell Form preview glyph. */
    public static ItemStack formGlyph(Spell spell) {
        AbstractCastMethod method = spell.getCastMethod();
        if (method == null) return ItemStack.EMPTY;
        return new ItemStack(method.getGlyph());
    }

    /** Primary Spell Effect glyph (first effect segment). */
    public static ItemStack firstEffectGlyph(Spell spell) {
        // Returns the first effect in segment order; cast methods are skipped so the form glyph is
        // never used as the badge.
        for (AbstractSpellPart part : spell.unsafeList()) {
            if (part instanceof AbstractEffect && !(part instanceof AbstractCastMethod)) {
                return new ItemStack(part.getGlyph());
            }
        }
        return ItemStack.EMPTY;
    }

    /** The whole recipe as one stack per segment, in order. */
    public static List<ItemStack> glyphItems(Spell spell) {
        List<ItemStack> out = new ArrayList<>();
        // A null spell gives an empty list, so callers can render or measure without checking.
        if (spell == null) return out;
        for (AbstractSpellPart part : spell.unsafeList()) {
            out.add(new ItemStack(part.getGlyph()));
        }
        return out;
    }

    /** Renders the glyph row at (x, y) without wrapping. */
    public static void blitRecipe(GuiGraphics graphics, Spell spell, int x, int y) {
        // With Integer.MAX_VALUE as the width, perRow is so large that every glyph stays on one
        // row.
        blitRecipe(graphics, spell, x, y, Integer.MAX_VALUE);
    }

    /** Renders the glyph row at (x, y), wrapping at maxWidth. */
    public static void blitRecipe(GuiGraphics graphics, Spell spell, int x, int y, int maxWidth) {
        List<ItemStack> items = glyphItems(spell);
        if (items.isEmpty()) return;
        int col = 0;
        int row = 0;
        // Each glyph takes an 18-pixel cell; widths under 18 still allow one per row, so the loop
        // always makes progress.
        int perRow = Math.max(1, maxWidth / 18);
        for (ItemStack stack : items) {
            if (col >= perRow) {
                col = 0;
                row++;
            }
            graphics.renderItem(stack, x + col * 18, y + row * 18);
            col++;
        }
    }

    /** Pixel height needed to render the whole glyph row at maxWidth. */
    public static int recipeHeight(Spell spell, int maxWidth) {
        int n = glyphItems(spell).size();
        if (n == 0) return 0;
        int perRow = Math.max(1, maxWidth / 18);
        // Ceiling division: 7 glyphs at width 60 gives perRow 3, rows 3, height 54.
        int rows = (n + perRow - 1) / perRow;
        return rows * 18;
    }

    /** Iron's-side mana cost: the spell's Ars cost, at least 1. */
    public static int ironManaCost(Spell spell) {
        // Ars costs of zero or below become 1, so no spell is free on the Iron's side.
        return Math.max(1, spell.getCost());
    }
}

/*
 * Draws a spell's icon as its cast-form glyph scaled to the requested size, with its first effect
 * glyph as a half-size badge over the lower-right quarter. The Spell overload gets both stacks
 * from WovenGlyphs.
 */
package com.lantavik.spellcodex.arscompat.recipe;

import com.hollingsworth.arsnouveau.api.spell.Spell;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

/**
 * Derives Iron's-facing UI icons from a Spell.
 */
public final class WovenIcons {
    private WovenIcons() {
    }

    /** Large form glyph with a small first-effect glyph badge. */
    public static void blit(GuiGraphics graphics, Spell spell, int x, int y, int size) {
        blit(graphics, WovenGlyphs.formGlyph(spell), WovenGlyphs.firstEffectGlyph(spell), x, y, size);
    }

    public static void blit(GuiGraphics graphics, ItemStack form, ItemStack effect, int x, int y, int size) {
        graphics.pose().pushPose();
        graphics.pose().translate(x, y, 0);
        // Item art is 16 units wide, so a size of 32 gives f = 2 and a 32-pixel icon, and both
        // glyphs share this scale.
        float f = size / 16f;
        graphics.pose().scale(f, f, 1f);
        if (!form.isEmpty()) {
            graphics.renderItem(form, 0, 0);
        }
        if (!effect.isEmpty()) {
            graphics.pose().pushPose();
            graphics.pose().translate(8, 8, 200);
            graphics.pose().scale(0.5f, 0.5f, 0.5f);
            graphics.renderItem(effect, 0, 0);
            graphics.pose().popPose();
        }
        graphics.pose().popPose();
    }
}

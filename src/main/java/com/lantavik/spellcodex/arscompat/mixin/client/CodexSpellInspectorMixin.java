/*
 * Adds woven-spell drawing to the end of the codex inspector's static draw call. For a
 * WovenCatalogSpell it centres the catalog icon in a 64 px portrait square inside the extra band,
 * which starts left of the tab. It then draws the spell's glyph recipe row at the y, x and maximum
 * width that WovenInspectorLayout works out. Any other spell is left as the inspector drew it.
 */
package com.lantavik.spellcodex.arscompat.mixin.client;

import com.specs.irons_spellbooks.menu.SpecsSpellHudLayout;
import com.lantavik.spellcodex.arscompat.client.WovenInspectorLayout;
import com.lantavik.spellcodex.arscompat.recipe.WovenGlyphs;
import com.lantavik.spellcodex.arscompat.spell.WovenCatalog;
import com.lantavik.spellcodex.arscompat.spell.WovenCatalogSpell;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws the woven spell's catalog icon and recipe glyph row on the
 * spell-codex inspector.
 */
@Mixin(targets = "com.specs.irons_spellbooks.client.CodexSpellInspector")
public class CodexSpellInspectorMixin {

    /** Portrait edge inside the extra tab band. */
    private static final int PORTRAIT_SIZE = 64;

    @Inject(method = "draw", at = @At("TAIL"), remap = false)
    private static void woven$portrait(GuiGraphics graphics, Font font,
                                       int leftTabPos, int topTabPos,
                                       AbstractSpell spell, LocalPlayer player,
                                       CallbackInfo ci) {
        // The pattern binding gives typed access to arsSpell() for the glyph row below.
        if (!(spell instanceof WovenCatalogSpell woven)) return;
        // The extra band starts left of the tab by the inspector's extra width, so its left edge
        // is the tab position minus that width.
        int bgLeft = leftTabPos - SpecsSpellHudLayout.inspectorExtraWidth();
        // With a 64 px portrait, (122 - 64) / 2 = 29, so the portrait starts 29 px into the band
        // and 8 px below the tab top.
        int portraitX = bgLeft + (122 - PORTRAIT_SIZE) / 2;
        int portraitY = topTabPos + 8;
        // Item icon is centered inside the portrait area.
        int iconPx = 32;
        // (64 - 32) / 2 = 16, so the 32 px icon sits 16 px in from each portrait edge.
        int ix = portraitX + (PORTRAIT_SIZE - iconPx) / 2;
        int iy = portraitY + (PORTRAIT_SIZE - iconPx) / 2;
        WovenCatalog.blitCatalog(graphics, spell, ix, iy, iconPx);
        // The glyph row's y depends on the font, spell and player, so it is worked out on each
        // draw.
        int glyphsY = WovenInspectorLayout.glyphsY(font, woven, player, topTabPos);
        WovenGlyphs.blitRecipe(graphics, woven.arsSpell(),
                WovenInspectorLayout.glyphX(leftTabPos), glyphsY,
                WovenInspectorLayout.glyphMaxWidth());
    }
}

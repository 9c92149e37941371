package com.lantavik.spellcodex.arscompat.client;

import com.specs.irons_spellbooks.menu.SpecsSpellHudLayout;
import com.lantavik.spellcodex.arscompat.recipe.WovenGlyphs;
import com.lantavik.spellcodex.arscompat.spell.WovenCatalogSpell;

import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.util.TooltipsUtils;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/**
 * Layout math for the codex inspector's extra content on woven catalog entries: the glyph strip
 * and the remove button, plus the hitbox used to detect hovering over that button.
 */
public final class WovenInspectorLayout {
    private static final ResourceLocation BUTTON_TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "specs_irons_spellbooks", "textures/gui/codex_widgets.png");
    private static final int BUTTON_TEX_W = 128, BUTTON_TEX_H = 64;
    private static final int BUTTON_U = 32, BUTTON_V_NORMAL = 0, BUTTON_V_HOVER = 16;
    private static final int GLYPH_GAP = 2;
    private static final int BUTTON_GAP = 4;

    private WovenInspectorLayout() {}

    /** Left edge of the inspector panel, shifted left by the HUD's extra inspector width. */
    public static int panelX(int leftPos) {
        // Follows the HUD's extra inspector width, so a wider inspector moves every position below
        // to the left with it.
        return leftPos - SpecsSpellHudLayout.inspectorExtraWidth();
    }

    /** The glyph strip's left edge. */
    public static int glyphX(int leftPos) {
        return panelX(leftPos) + 4;
    }

    /** The strip's wrap width. */
    public static int glyphMaxWidth() {
        return 114;
    }

    /** Strip top: below the icon row and the inspector's description text. */
    public static int glyphsY(Font font, WovenCatalogSpell spell, Player player, int topPos) {
        // 8px top margin, a 64px icon row and an 8px gap; description text starts 80px below
        // topPos.
        int textY = topPos + 8 + 64 + 8;
        return textY + descriptionHeight(font, spell, player) + 2;
    }

    /** The remove button's fixed x. */
    public static int removeButtonX(int leftPos) {
        return panelX(leftPos) + 26;
    }

    /** The button sits under the strip; the strip counts at least 16px high. */
    public static int removeButtonY(Font font, WovenCatalogSpell spell, Player player, int topPos) {
        int gy = glyphsY(font, spell, player, topPos);
        // Clamped to at least 16 so a spell with no glyph rows still leaves room above the button.
        int gh = Math.max(16, WovenGlyphs.recipeHeight(spell.arsSpell(), glyphMaxWidth()));
        return gy + gh + BUTTON_GAP;
    }

    public static boolean isRemoveButtonHovered(Font font, WovenCatalogSpell spell, Player player,
                                                int leftPos, int topPos, double mouseX, double mouseY) {
        int x = removeButtonX(leftPos);
        int y = removeButtonY(font, spell, player, topPos);
        // Half-open bounds must match the 70×16 size drawn by blitRemoveButton; changing one
        // without the other splits the hitbox from the sprite.
        return mouseX >= x && mouseX < x + 70
                && mouseY >= y && mouseY < y + 16;
    }

    /** Draws the 70×16 widget sprite with its label centered. */
    public static void blitRemoveButton(GuiGraphics graphics, Font font, int x, int y, boolean hovered) {
        int v = hovered ? BUTTON_V_HOVER : BUTTON_V_NORMAL;
        int w = 70;
        int h = 16;
        graphics.blit(BUTTON_TEXTURE, x, y, BUTTON_U, v, w, h, BUTTON_TEX_W, BUTTON_TEX_H);
        int color = hovered ? 0xFFFFE0A0 : 0xFFE8C97A;
        graphics.drawCenteredString(font, Component.translatable("gui.spell_codex_ars_compat.remove"),
                x + w / 2, y + (h - 8) / 2, color);
    }

    /**
     * The inspector text's height for this spell, counted from the same inputs the inspector
     * draws with: title, school, rarity, mana cost, cooldown and unique info lines.
     */
    private static int descriptionHeight(Font font, WovenCatalogSpell spell, Player player) {
        // Must match the inspector's own wrap width and line order, or the strip and button drift
        // onto the text.
        int width = 122;
        // With no player the title falls back to a fixed literal, so its measured line count may
        // differ from the one drawn.
        int lines = font.split(player != null ? spell.getDisplayName(player) : Component.literal("Woven Spell"), width).size(); // title
        lines++; // gap below the title

        // Stats:
        if (spell.getSchoolType() != null) {
            lines += font.split(spell.getSchoolType().getDisplayName(), width).size();
        }
        SpellRarity rarity = spell.getRarity(1);
        if (rarity != null) {
            lines += font.split(rarity.getDisplayName(), width).size();
        }
        lines += font.split(TooltipsUtils.getManaCostComponent(spell.getCastType(), spell.getManaCost(1)), width).size();
        int cooldown = spell.getSpellCooldown();
        if (cooldown > 0) {
            lines += font.split(Component.translatable(
                    "tooltip.irons_spellbooks.cooldown_length_seconds", formatSeconds(cooldown)), width).size();
        }

        // Unique info lines:
        for (MutableComponent unique : spell.getUniqueInfo(1, player)) {
            if (unique != null) {
                lines += font.split(unique, width).size();
            }
        }
        // Counts 10px per line: 9px font height plus 1px spacing.
        return lines * 10;
    }

    // Formats a tick count as seconds, dropping the decimal for whole values.
    private static String formatSeconds(int ticks) {
        float seconds = ticks / 20.0F;
        // Whole seconds print without a decimal: 40 ticks gives "2", 30 ticks gives "1.5".
        if (seconds == (int) seconds) {
            return Integer.toString((int) seconds);
        }
        return String.format("%.1f", seconds);
    }
}

/*
 * Draws a GlyphsTooltip's glyph stacks as one row of item icons, each 18 pixels wide. The row is
 * 20 pixels tall, or takes no height when the list is empty.
 */
package com.lantavik.spellcodex.arscompat.client.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.item.ItemStack;

public class GlyphsClientTooltip implements ClientTooltipComponent {
    private final GlyphsTooltip tooltip;

    public GlyphsClientTooltip(GlyphsTooltip tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public int getHeight() {
        return tooltip.glyphs().isEmpty() ? 0 : 20;
    }

    @Override
    public int getWidth(Font font) {
        return Math.max(0, tooltip.glyphs().size() * 18);
    }

    @Override
    public void renderImage(Font font, int x, int y, GuiGraphics graphics) {
        int i = 0;
        for (ItemStack glyph : tooltip.glyphs()) {
            // The offset matches getWidth, so the third glyph (i = 2) sits at x + 36.
            graphics.renderItem(glyph, x + i * 18, y);
            i++;
        }
    }
}

package com.lantavik.spellcodex.arscompat.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * The conversion station's panel, assembled from spell_codex.png (256×256): 16px corner
 * quadrants at (0,0)/(240,0)/(0,240)/(240,240), 8px rims stretched along the edges, and a
 * solid fill behind them.
 */
final class ConversionStationPanel {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "specs_irons_spellbooks", "textures/gui/spell_codex.png");

    private static final int CORNER = 16;

    private static final int RIM = 8; // the rim's depth in source px
    private static final int TEX = 256;

    // Solid backing behind the panel art.
    private static final int FILL = 0xFF16141C;

    // The atlas's item-slot well (16px art inside an 18px cell).
    private static final int SLOT_U = 17;
    private static final int SLOT_V = 80;
    private static final int SLOT = 18;
    private static final int ICON = 16;

    // Frame color drawn behind each slot well.
    private static final int SLOT_BRONZE = 0xFF3A3028;

    private ConversionStationPanel() {}

    /**
     * Draw order matters: fill, then rims, then corners, so the corner art covers the ends of the
     * stretched rims.
     */
    static void blit(GuiGraphics graphics, int x, int y, int w, int h) {
        // Solid backing first, so the art lands over it.
        graphics.fill(x, y, x + w, y + h, FILL);
        // Top and bottom rims.
        stretch(graphics, x + CORNER, y, w - CORNER * 2, RIM, CORNER, 0, 224, RIM);
        // The bottom rim samples the last 8 source rows (v=248).
        stretch(graphics, x + CORNER, y + h - RIM, w - CORNER * 2, RIM, CORNER, TEX - RIM, 224, RIM);
        // Left and right rims.
        stretch(graphics, x, y + CORNER, RIM, h - CORNER * 2, 0, CORNER, RIM, 224);
        stretch(graphics, x + w - RIM, y + CORNER, RIM, h - CORNER * 2, TEX - RIM, CORNER, RIM, 224);
        // 16px corner quadrants.
        graphics.blit(TEXTURE, x, y, 0, 0, CORNER, CORNER, TEX, TEX);
        graphics.blit(TEXTURE, x + w - CORNER, y, 240, 0, CORNER, CORNER, TEX, TEX);
        graphics.blit(TEXTURE, x, y + h - CORNER, 0, 240, CORNER, CORNER, TEX, TEX);
        graphics.blit(TEXTURE, x + w - CORNER, y + h - CORNER, 240, 240, CORNER, CORNER, TEX, TEX);
    }

    /** Draws a slot cell: the bronze frame, then the 16px well inset by one pixel. */
    static void blitSlot(GuiGraphics graphics, int x, int y) {
        // The 18px bronze cell frames a 16px well, leaving a 1px border on each side.
        graphics.fill(x, y, x + SLOT, y + SLOT, SLOT_BRONZE);
        graphics.blit(TEXTURE, x + 1, y + 1, SLOT_U, SLOT_V, ICON, ICON, TEX, TEX);
    }

    private static void stretch(GuiGraphics graphics,
                                int x, int y, int w, int h, int u, int v, int uW, int vH) {
        // Skips panels too small to leave room between corners, where the span would be zero or
        // negative.
        if (w <= 0 || h <= 0) return;
        graphics.blit(TEXTURE, x, y, w, h, u, v, uW, vH, TEX, TEX);
    }
}

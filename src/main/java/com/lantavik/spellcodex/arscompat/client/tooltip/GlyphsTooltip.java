package com.lantavik.spellcodex.arscompat.client.tooltip;

import java.util.List;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

/**
 * Tooltip component carrying the glyph items that are drawn as a row of icons.
 */
public record GlyphsTooltip(List<ItemStack> glyphs) implements TooltipComponent {
}

/*
 * Adds a glyph tooltip component to item tooltips on the client when the hovered stack is a woven
 * scroll whose spell can be read back from it. The single handler returns early for other stacks,
 * or when no spell is recovered, so their tooltips are left untouched.
 */
package com.lantavik.spellcodex.arscompat.event;

import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.mojang.datafixers.util.Either;
import com.lantavik.spellcodex.arscompat.client.tooltip.GlyphsTooltip;
import com.lantavik.spellcodex.arscompat.data.ClientWovenRecipes;
import com.lantavik.spellcodex.arscompat.recipe.WovenGlyphs;
import com.lantavik.spellcodex.arscompat.spell.WovenCatalog;

import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;

/**
 * Client-side events: adds the glyph tooltip to scrolls that hold a Woven
 * Ars Nouveau spell.
 */
@EventBusSubscriber(modid = "spell_codex_ars_compat", value = Dist.CLIENT)
public final class WovenClientEvents {

    private WovenClientEvents() {
    }

    @SubscribeEvent
    public static void onGatherTooltip(RenderTooltipEvent.GatherComponents event) {
        ItemStack stack = event.getItemStack();
        if (!WovenCatalog.isWovenScroll(stack)) {
            return;
        }
        Spell spell = ClientWovenRecipes.spellFromScroll(stack);
        if (spell == null) {
            return;
        }
        // Either.right carries a tooltip component rather than a text line, and it is appended
        // after the existing elements. It is built from the glyph items of the recovered spell.
        event.getTooltipElements().add(Either.right(
                new GlyphsTooltip(WovenGlyphs.glyphItems(spell))));
    }
}

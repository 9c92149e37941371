/*
 * Reads Ars Caster Tome recipe data from CasterTomeRegistry to answer two questions: which
 * distinct converted-spell ids the loaded tomes can teach, and whether an item stack counts as a
 * tome. Ids come from hashing each valid spell's serialized recipe, so tomes with the same glyph
 * sequence share one id.
 */
package com.lantavik.spellcodex.arscompat.recipe;

import com.hollingsworth.arsnouveau.api.registry.CasterTomeRegistry;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.common.crafting.recipes.CasterTomeData;
import com.hollingsworth.arsnouveau.common.items.CasterTome;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

/**
 * Indexes the unique converted spells the current pack's Caster Tomes can teach.
 */
public final class WovenTomeIndex {
    private WovenTomeIndex() {
    }

    /** Unique converted-recipe ids of all valid tome spells, in registry order. */
    public static Set<ResourceLocation> uniqueCatalogIds() {
        // Insertion-ordered set, so the first tome with a given recipe fixes its position and
        // later duplicates are ignored.
        Set<ResourceLocation> ids = new LinkedHashSet<>();
        List<RecipeHolder<CasterTomeData>> tomes = CasterTomeRegistry.getTomeData();
        // Missing or empty tome data yields an empty set rather than null.
        if (tomes == null || tomes.isEmpty()) return ids;
        for (RecipeHolder<CasterTomeData> tome : tomes) {
            if (tome == null || tome.value() == null) continue;
            Spell spell = tome.value().spell();
            if (spell == null || !spell.isValid()) continue;
            ids.add(WovenRecipeHash.idForRecipe(spell.serializeRecipe()));
        }
        return ids;
    }

    /** A caster tome (or any item a caster tome recipe lists as its tomeType). */
    public static boolean isTomeItem(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return false;
        if (stack.getItem() instanceof CasterTome) return true;
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(stack.getItem());
        List<RecipeHolder<CasterTomeData>> tomes = CasterTomeRegistry.getTomeData();
        // Items other than CasterTome count only when some tome recipe names their registry id as
        // tomeType.
        if (key == null || tomes == null) return false;
        for (RecipeHolder<CasterTomeData> tome : tomes) {
            if (tome != null && tome.value() != null && key.equals(tome.value().tomeType())) return true;
        }
        return false;
    }
}

// Stand-in for Ars Nouveau's CasterTomeRegistry: the loaded caster tome recipes.
package com.hollingsworth.arsnouveau.api.registry;

import com.hollingsworth.arsnouveau.common.crafting.recipes.CasterTomeData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.crafting.RecipeHolder;

public final class CasterTomeRegistry {
    private CasterTomeRegistry() {}

    private static List<RecipeHolder<CasterTomeData>> tomes = new ArrayList<>();

    public static List<RecipeHolder<CasterTomeData>> getTomeData() { return tomes; }

    /** Host side: replaces the loaded tome recipes (a test or the start calls it). */
    public static void reloadTomeData(List<RecipeHolder<CasterTomeData>> recipes) {
        tomes = new ArrayList<>(recipes);
    }
}

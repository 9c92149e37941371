// Stand-in for Ars Nouveau's CasterTomeData recipe: a named spell and the tome item that carries it.
package com.hollingsworth.arsnouveau.common.crafting.recipes;

import com.hollingsworth.arsnouveau.ArsNouveau;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.api.spell.SpellCaster;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record CasterTomeData(String name, Spell spell, String flavorText, ResourceLocation tomeType) {
    public ItemStack makeTome() {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(tomeType));
        stack.set(ArsNouveau.CASTER, new SpellCaster(spell, name, flavorText));
        return stack;
    }
}

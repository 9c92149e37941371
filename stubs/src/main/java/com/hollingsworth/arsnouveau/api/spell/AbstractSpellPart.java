// Stand-in for Ars Nouveau's AbstractSpellPart: a glyph's id, display name and casting cost.
package com.hollingsworth.arsnouveau.api.spell;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public abstract class AbstractSpellPart {
    private final ResourceLocation id;
    private final String name;
    private final int cost;

    protected AbstractSpellPart(ResourceLocation id, String name, int cost) {
        this.id = id;
        this.name = name;
        this.cost = cost;
    }

    public ResourceLocation getRegistryName() { return id; }
    public String getLocaleName() { return name; }
    public int getCastingCost() { return cost; }

    /** The glyph item registered as {@code <namespace>:glyph_<path>}. */
    public Item getGlyph() {
        return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "glyph_" + id.getPath()));
    }

    @Override
    public String toString() { return id.toString(); }
}

// Stand-in for Ars Nouveau's AbstractCastMethod: the spell part that starts a spell (a form).
package com.hollingsworth.arsnouveau.api.spell;

import net.minecraft.resources.ResourceLocation;

public abstract class AbstractCastMethod extends AbstractSpellPart {
    protected AbstractCastMethod(ResourceLocation id, String name, int cost) {
        super(id, name, cost);
    }
}

// Stand-in for Ars Nouveau's AbstractEffect: resolving one records (effect id, caster) in RESOLVED.
package com.hollingsworth.arsnouveau.api.spell;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public abstract class AbstractEffect extends AbstractSpellPart {
    public static final List<Resolved> RESOLVED = new ArrayList<>();

    public record Resolved(ResourceLocation effect, LivingEntity caster) {}

    protected AbstractEffect(ResourceLocation id, String name, int cost) {
        super(id, name, cost);
    }

    /**
     * Only records the effect; unlike Ars Nouveau's effects, it changes no entity, block or world.
     */
    public void onResolve(SpellContext context) {
        RESOLVED.add(new Resolved(getRegistryName(), context.getUnwrappedCaster()));
    }
}

// Stand-in for Ars Nouveau's SpellCasterRegistry: reads the caster an item stack carries.
package com.hollingsworth.arsnouveau.api.registry;

import com.hollingsworth.arsnouveau.ArsNouveau;
import com.hollingsworth.arsnouveau.api.spell.AbstractCaster;
import net.minecraft.world.item.ItemStack;

public final class SpellCasterRegistry {
    private SpellCasterRegistry() {}

    public static AbstractCaster<?> from(ItemStack stack) {
        return stack == null || stack.isEmpty() ? null : stack.get(ArsNouveau.CASTER);
    }
}

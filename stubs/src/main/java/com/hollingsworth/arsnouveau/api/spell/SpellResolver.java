// Stand-in for Ars Nouveau's SpellResolver: charges the context's caster, then resolves each effect in order.
package com.hollingsworth.arsnouveau.api.spell;

import com.hollingsworth.arsnouveau.api.spell.wrapped_caster.IWrappedCaster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SpellResolver {
    public final SpellContext spellContext;

    public SpellResolver(SpellContext spellContext) {
        this.spellContext = spellContext;
    }

    /** A caster without the mana resolves nothing and returns false; no wrapped caster casts for free. */
    public boolean onCast(ItemStack stack, Level level) {
        Spell spell = spellContext.getSpell();
        IWrappedCaster caster = spellContext.getCaster();
        int cost = spell.getCost();
        if (caster != null) {
            if (!caster.enoughMana(cost)) return false;
            caster.expendMana(cost);
        }
        for (AbstractSpellPart part : spell.unsafeList()) {
            if (part instanceof AbstractEffect effect) effect.onResolve(spellContext);
        }
        return true;
    }
}

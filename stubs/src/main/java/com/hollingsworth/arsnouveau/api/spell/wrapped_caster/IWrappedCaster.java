// Stand-in for Ars Nouveau's IWrappedCaster: whoever pays a spell's mana.
package com.hollingsworth.arsnouveau.api.spell.wrapped_caster;

public interface IWrappedCaster {
    boolean enoughMana(int totalCost);

    void expendMana(int totalCost);
}

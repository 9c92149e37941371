// Stand-in for Ars Nouveau's AbstractCaster: the spell, name and flavor text an item carries.
package com.hollingsworth.arsnouveau.api.spell;

public interface AbstractCaster<T extends AbstractCaster<T>> {
    Spell getSpell();

    String getSpellName();

    String getFlavorText();
}

// Stand-in for the Spell Codex mod's CodexProgress: the codex's own entries of a school.
package com.specs.irons_spellbooks.catalog;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import java.util.List;

public final class CodexProgress {
    private CodexProgress() {}

    public static List<AbstractSpell> listedSpellsForSchool(SchoolType school) {
        return SpellCatalog.listed(school);
    }
}

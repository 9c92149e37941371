// Stand-in for the Spell Codex mod's SpellCatalog: the codex's schools and spells, access rule, and the client's unlock copy.
package com.specs.irons_spellbooks.catalog;

import com.specs.irons_spellbooks.unlock.SpellUnlockData;

import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class SpellCatalog {
    private SpellCatalog() {}

    /** Host setting: blacklisted school ids. */
    public static final Set<ResourceLocation> BLACKLISTED_SCHOOLS = new HashSet<>();
    /** The client's copy, replaced by each sync. */
    public static SpellUnlockData clientUnlocks = new SpellUnlockData();

    public static List<SchoolType> schools() {
        List<SchoolType> out = new ArrayList<>();
        SchoolRegistry.REGISTRY.entrySet().forEach(e -> {
            if (!isSchoolBlacklisted(e.getKey()) && !listed(e.getValue()).isEmpty()) out.add(e.getValue());
        });
        out.sort(Comparator.comparing(SchoolType::getId));
        return out;
    }

    public static List<AbstractSpell> spellsForSchool(SchoolType school) {
        return listed(school);
    }

    /** The listed spells of a school in the spell registry, by id. */
    static List<AbstractSpell> listed(SchoolType school) {
        List<AbstractSpell> out = new ArrayList<>();
        SpellRegistry.REGISTRY.entrySet().forEach(e -> {
            if (school != null && isListed(e.getValue()) && e.getValue().getSchoolType() == school) out.add(e.getValue());
        });
        out.sort(Comparator.comparing(AbstractSpell::getSpellResource));
        return out;
    }

    public static boolean isListed(AbstractSpell spell) {
        return spell != null;
    }

    public static boolean canAccess(AbstractSpell spell, SpellUnlockData unlocks) {
        return spell != null && unlocks != null && spell.getSchoolType() != null
                && unlocks.isSpellUnlocked(spell.getSpellResource()) && unlocks.isSchoolUnlocked(spell.getSchoolType().getId());
    }

    public static AbstractSpell getSpell(ResourceLocation id) {
        return SpellRegistry.getSpell(id);
    }

    public static boolean isSchoolBlacklisted(ResourceLocation id) {
        return BLACKLISTED_SCHOOLS.contains(id);
    }

    public static boolean isSchoolUnlocked(ResourceLocation id) {
        return clientUnlocks.isSchoolUnlocked(id);
    }
}

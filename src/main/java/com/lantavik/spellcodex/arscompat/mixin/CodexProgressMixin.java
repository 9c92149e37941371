/*
 * Extends the result of CodexProgress.listedSpellsForSchool with the woven progress spells for the
 * same school. It copies the original list, records the resource ids already present, then appends
 * each extra spell whose id is new. The original entries therefore come first, and duplicates are
 * dropped.
 */
package com.lantavik.spellcodex.arscompat.mixin;

import com.specs.irons_spellbooks.catalog.CodexProgress;
import com.lantavik.spellcodex.arscompat.spell.WovenCatalog;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Appends woven progress spells to the codex's listed spells of a school,
 * skipping ids that are already listed.
 */
@Mixin(CodexProgress.class)
public class CodexProgressMixin {

    @Inject(method = "listedSpellsForSchool", at = @At("RETURN"), cancellable = true, remap = false)
    private static void woven$listed(SchoolType school, CallbackInfoReturnable<List<AbstractSpell>> cir) {
        List<AbstractSpell> extra = WovenCatalog.progressSpells(school);
        if (extra.isEmpty()) {
            return;
        }
        // Copying avoids changing the returned list, which may be immutable.
        List<AbstractSpell> merged = new ArrayList<>(cir.getReturnValue());
        Set<ResourceLocation> seen = new LinkedHashSet<>();
        for (AbstractSpell spell : merged) {
            if (spell != null && spell.getSpellResource() != null) {
                seen.add(spell.getSpellResource());
            }
        }
        for (AbstractSpell spell : extra) {
            // Set.add returns false for an id already seen, which also filters repeats within the
            // extra list itself. An extra spell with a null id is added once, because the first
            // null goes into the set.
            if (spell != null && seen.add(spell.getSpellResource())) {
                merged.add(spell);
            }
        }
        cir.setReturnValue(merged);
    }
}

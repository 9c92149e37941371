/*
 * Injects into five static SpellCatalog methods to fold the woven catalog into it. The
 * spellsForSchool and schools results are extended after they return. isListed, canAccess and
 * getSpell are intercepted at their start and answered early only for woven spells; in every other
 * case the original runs.
 */
package com.lantavik.spellcodex.arscompat.mixin;

import com.specs.irons_spellbooks.catalog.SpellCatalog;
import com.specs.irons_spellbooks.unlock.SpellUnlockData;
import com.lantavik.spellcodex.arscompat.spell.ArsSchoolRegistry;
import com.lantavik.spellcodex.arscompat.spell.WovenCatalog;
import com.lantavik.spellcodex.arscompat.spell.WovenCatalogSpell;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hooks the Woven catalog into the spell catalog: the Ars school tab, extra
 * catalog spells per school, wrapper hiding, access gating and resolution.
 */
@Mixin(SpellCatalog.class)
public class SpellCatalogMixin {

    /** Appends the woven catalog spells of the school to its spell list. */
    @Inject(method = "spellsForSchool", at = @At("RETURN"), cancellable = true, remap = false)
    private static void woven$extraCatalogSpells(SchoolType school,
                                                 CallbackInfoReturnable<List<AbstractSpell>> cir) {
        List<AbstractSpell> extra = WovenCatalog.extraForSchool(school);
        if (extra.isEmpty()) {
            return;
        }
        // Extra spells are appended after the originals without removing duplicates, unlike the
        // codex progress list.
        List<AbstractSpell> merged = new ArrayList<>(cir.getReturnValue());
        merged.addAll(extra);
        cir.setReturnValue(merged);
    }

    /** Adds the Ars school tab when it is unlocked, not blacklisted and has progress entries. */
    @Inject(method = "schools", at = @At("RETURN"), cancellable = true, remap = false)
    private static void woven$arsTab(CallbackInfoReturnable<List<SchoolType>> cir) {
        SchoolType ars = ArsSchoolRegistry.ARS.get();
        if (ars == null || SpellCatalog.isSchoolBlacklisted(ars.getId())
                || !SpellCatalog.isSchoolUnlocked(ars.getId())) {
            return;
        }
        if (!WovenCatalog.hasProgressEntries()) {
            return;
        }
        List<SchoolType> schools = new ArrayList<>(cir.getReturnValue());
        // The contains check prevents a second Ars entry if the original list already includes it.
        if (schools.contains(ars)) {
            return;
        }
        schools.add(ars);
        // The whole list is re-sorted, not just the new entry, so the original order becomes
        // alphabetical by id string. For example, a:x sorts before b:y.
        schools.sort(Comparator.comparing(school -> school.getId().toString()));
        cir.setReturnValue(schools);
    }

    @Inject(method = "isListed", at = @At("HEAD"), cancellable = true, remap = false)
    private static void woven$hideWrapper(AbstractSpell spell, CallbackInfoReturnable<Boolean> cir) {
        // Returning false here removes wrapper spells from catalog listings before the original
        // check runs. Non-wrappers leave the callback uncancelled.
        if (WovenCatalog.isWrapper(spell)) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Woven catalog spells are accessible only when both the spell itself and
     * the Ars school are unlocked.
     */
    @Inject(method = "canAccess", at = @At("HEAD"), cancellable = true, remap = false)
    private static void woven$canAccess(AbstractSpell spell, SpellUnlockData unlocks,
                                        CallbackInfoReturnable<Boolean> cir) {
        if (!(spell instanceof WovenCatalogSpell)) {
            return;
        }
        ResourceLocation id = spell.getSpellResource();
        // This replaces the original result for every WovenCatalogSpell, so no rule in the
        // original canAccess applies to them. Null unlock data denies access.
        cir.setReturnValue(unlocks != null && unlocks.isSpellUnlocked(id)
                && unlocks.isSchoolUnlocked(ArsSchoolRegistry.ARS_RESOURCE));
    }

    @Inject(method = "getSpell", at = @At("HEAD"), cancellable = true, remap = false)
    private static void woven$getSpell(ResourceLocation id, CallbackInfoReturnable<AbstractSpell> cir) {
        // Woven ids are tried first. When resolve returns null, the original lookup runs for that
        // id.
        AbstractSpell extra = WovenCatalog.resolve(id);
        if (extra != null) {
            cir.setReturnValue(extra);
        }
    }
}

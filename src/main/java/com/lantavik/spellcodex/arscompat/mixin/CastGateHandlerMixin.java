/*
 * Replaces two calls inside CastGateHandler.onSpellPreCast: the access check and the unlocked-tier
 * lookup. For a woven wrapper spell, both use the discovery id of the stack held in
 * WovenCastContext instead of the wrapper's own id. They therefore rely on ActionbarCastingMixin
 * having set that stack for the current cast. Other spells go to the original calls unchanged.
 */
package com.lantavik.spellcodex.arscompat.mixin;

import com.specs.irons_spellbooks.cast.CastGateHandler;
import com.specs.irons_spellbooks.catalog.SpellCatalog;
import com.specs.irons_spellbooks.unlock.SpellUnlockData;
import com.lantavik.spellcodex.arscompat.spell.WovenCastContext;
import com.lantavik.spellcodex.arscompat.spell.WovenCatalog;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Redirects the pre-cast access and tier checks so that woven wrapper spells
 * are gated by the discovery id of the scroll they are cast from
 * ({@link WovenCastContext}).
 */
@Mixin(CastGateHandler.class)
public class CastGateHandlerMixin {

    @Redirect(method = "onSpellPreCast",
            at = @At(value = "INVOKE",
                    target = "Lcom/specs/irons_spellbooks/catalog/SpellCatalog;"
                            + "canAccess(Lio/redspace/ironsspellbooks/api/spells/AbstractSpell;"
                            + "Lcom/specs/irons_spellbooks/unlock/SpellUnlockData;)Z"),
            remap = false)
    private static boolean woven$canAccess(AbstractSpell spell, SpellUnlockData unlocks) {
        if (WovenCatalog.isWrapper(spell)) {
            ResourceLocation id = WovenCatalog.discoveryId(WovenCastContext.current());
            // A missing discovery id or missing unlock data denies access rather than falling back
            // to the wrapper's own id.
            return id != null && unlocks != null && unlocks.isSpellUnlocked(id);
        }
        return SpellCatalog.canAccess(spell, unlocks);
    }

    @Redirect(method = "onSpellPreCast",
            at = @At(value = "INVOKE",
                    target = "Lcom/specs/irons_spellbooks/unlock/SpellUnlockData;"
                            + "getUnlockedTier(Lnet/minecraft/resources/ResourceLocation;)I"),
            remap = false)
    private static int woven$unlockedTier(SpellUnlockData unlocks, ResourceLocation spellId) {
        // This call site passes only an id, so the spell is looked up in the registry to test
        // whether it is a wrapper.
        if (WovenCatalog.isWrapper(SpellRegistry.getSpell(spellId))) {
            ResourceLocation id = WovenCatalog.discoveryId(WovenCastContext.current());
            // With no discovery id the wrapper reports tier 0 instead of any tier recorded under
            // its own id.
            return id == null ? 0 : unlocks.getUnlockedTier(id);
        }
        return unlocks.getUnlockedTier(spellId);
    }
}

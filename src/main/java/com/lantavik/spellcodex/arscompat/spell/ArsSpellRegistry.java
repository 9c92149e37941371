/*
 * Registers the one woven spell with the spell library's spell registry, under this mod's
 * namespace. Every woven recipe is carried by scrolls and by catalog entries, not by a registry
 * entry of its own, so this is the only registry-backed spell; register must be called on the mod
 * bus.
 */
package com.lantavik.spellcodex.arscompat.spell;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ArsSpellRegistry {
    public static final DeferredRegister<AbstractSpell> SPELLS =
            DeferredRegister.create(SpellRegistry.SPELL_REGISTRY_KEY, "spell_codex_ars_compat");
    /**
     * The supplier returns the registered instance only after registration has run; reading it
     * earlier fails.
     */
    public static final Supplier<AbstractSpell> WOVEN_SPELL =
            SPELLS.register("woven_spell", WovenSpell::new);

    private ArsSpellRegistry() {
    }

    public static void register(IEventBus bus) {
        SPELLS.register(bus);
    }
}

// Stand-in for Iron's spell registry; an unknown id gives null.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class SpellRegistry {
    private SpellRegistry() {}

    public static final ResourceKey<Registry<AbstractSpell>> SPELL_REGISTRY_KEY =
            ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "spells"));
    public static final Registry<AbstractSpell> REGISTRY = BuiltInRegistries.create(SPELL_REGISTRY_KEY);

    /**
     * An unknown id gives null here, while Iron's falls back to its empty "none" spell.
     */
    public static AbstractSpell getSpell(ResourceLocation id) { return id == null ? null : REGISTRY.get(id); }
}

/*
 * Holds only the registry key for this mod's own magic damage type, which ArsSchoolRegistry hands
 * to the Ars school; the key names the entry, and the damage type itself has to exist in data.
 */
package com.lantavik.spellcodex.arscompat.spell;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class ArsDamageTypes {
    public static final ResourceKey<DamageType> ARS_MAGIC = ResourceKey.create(Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath("spell_codex_ars_compat", "ars_magic"));

    private ArsDamageTypes() {
    }
}

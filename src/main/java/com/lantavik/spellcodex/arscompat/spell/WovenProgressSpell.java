package com.lantavik.spellcodex.arscompat.spell;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;

import net.minecraft.resources.ResourceLocation;

/**
 * Placeholder progress entry for a catalog id whose recipe cannot be built into a
 * {@link WovenCatalogSpell}.
 */
public final class WovenProgressSpell extends AbstractSpell {
    /**
     * This is the only identity this class has; it does not override equals, so two placeholders
     * with the same id are still different objects.
     */
    private final ResourceLocation spellId;
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.COMMON)
            .setSchoolResource(ArsSchoolRegistry.ARS_RESOURCE)
            .setMaxLevel(1)
            .setCooldownSeconds(0.0D)
            .build();

    public WovenProgressSpell(ResourceLocation spellId) {
        this.spellId = spellId;
        this.baseManaCost = 1;
        this.manaCostPerLevel = 0;
        this.castTime = 0;
        this.baseSpellPower = 1;
        this.spellPowerPerLevel = 0;
    }

    @Override
    public ResourceLocation getSpellResource() {
        return spellId;
    }

    public DefaultConfig getDefaultConfig() {
        return defaultConfig;
    }

    public CastType getCastType() {
        return CastType.INSTANT;
    }

    public int getMaxLevel() {
        return 1;
    }

    public int getSpellCooldown() {
        return 0;
    }

    /**
     * Returning false keeps placeholders out of the spell library's crafting flows.
     */
    public boolean allowCrafting() {
        return false;
    }

    public SchoolType getSchoolType() {
        return ArsSchoolRegistry.ARS.get();
    }
}

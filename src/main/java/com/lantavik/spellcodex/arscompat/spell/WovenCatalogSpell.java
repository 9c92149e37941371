/*
 * Shows one woven recipe as a spell of the spell library: a single-level, instant, cooldown-free
 * Ars spell whose name and mana cost come from the wrapped recipe. Identity is based only on the
 * catalog id, so two instances built from the same id are equal even if their recipes differ. An
 * optional flavor translation key adds one info line.
 */
package com.lantavik.spellcodex.arscompat.spell;

import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.lantavik.spellcodex.arscompat.recipe.WovenGlyphs;
import com.lantavik.spellcodex.arscompat.recipe.WovenRecipeHash;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;

import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class WovenCatalogSpell extends AbstractSpell {
    private final ResourceLocation spellId;
    private final String displayName;
    private final Spell arsSpell;
    /**
     * Each instance builds its own config; it fixes common rarity, the Ars school, one level and
     * no cooldown.
     */
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.COMMON)
            .setSchoolResource(ArsSchoolRegistry.ARS_RESOURCE)
            .setMaxLevel(1)
            .setCooldownSeconds(0.0D)
            .build();
    private final String flavor;

    public WovenCatalogSpell(ResourceLocation spellId, Spell arsSpell) {
        this(spellId, arsSpell, "");
    }

    public WovenCatalogSpell(ResourceLocation spellId, Spell arsSpell, String flavor) {
        this.spellId = spellId;
        this.arsSpell = arsSpell;
        this.flavor = flavor == null ? "" : flavor;
        // The display name is fixed at construction, so later changes to the wrapped spell do not
        // rename it.
        this.displayName = WovenRecipeHash.displayName(arsSpell.name(), arsSpell.getDisplayString());
        // The base cost is set for the base class fields, and getManaCost computes it again from
        // the recipe for any level.
        this.baseManaCost = WovenGlyphs.ironManaCost(arsSpell);
        this.manaCostPerLevel = 0;
        this.castTime = 0;
        this.baseSpellPower = 1;
        this.spellPowerPerLevel = 0;
    }

    public Spell arsSpell() {
        return arsSpell;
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

    @Override
    public MutableComponent getDisplayName(Player player) {
        return Component.literal(displayName);
    }

    public int getSpellCooldown() {
        return 0;
    }

    public int getManaCost(int level) {
        return WovenGlyphs.ironManaCost(arsSpell);
    }

    public int getMaxLevel() {
        return 1;
    }

    public SchoolType getSchoolType() {
        return ArsSchoolRegistry.ARS.get();
    }

    public String flavor() {
        return flavor;
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        // A blank flavor gives no info lines; otherwise the flavor is used as a translation key
        // and shown in blue.
        if (flavor.isBlank()) {
            return List.of();
        }
        return List.of(Component.translatable(flavor).withStyle(ChatFormatting.BLUE));
    }

    @Override
    public boolean equals(Object obj) {
        // Only the id is compared, which matches hashCode, so these instances can act as map keys
        // and list entries keyed by catalog id.
        return obj instanceof WovenCatalogSpell other && Objects.equals(spellId, other.spellId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(spellId);
    }
}

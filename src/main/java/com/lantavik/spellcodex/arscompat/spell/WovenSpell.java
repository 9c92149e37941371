/*
 * Bridges Ars Nouveau spells into Iron's Spellbooks: an item holds an Ars spell as JSON, and this
 * one Iron's spell turns that JSON into a mana cost, a display name and an Ars cast. At cast
 * start, attemptInitiateCast exposes the item to cost and context lookups, then on the server
 * copies the JSON into the player's cast data. Later, onCast finds the Ars spell again and runs it
 * through an Ars SpellResolver. The Ars caster is wrapped so that Ars itself neither checks nor
 * spends mana. Missing, blank or malformed JSON parses to null, and the cost then falls back to
 * 10.
 */
package com.lantavik.spellcodex.arscompat.spell;

import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.api.spell.SpellContext;
import com.hollingsworth.arsnouveau.api.spell.SpellResolver;
import com.hollingsworth.arsnouveau.api.spell.wrapped_caster.PlayerCaster;
import com.lantavik.spellcodex.arscompat.SpellCodexArsCompat;
import com.lantavik.spellcodex.arscompat.WovenIds;
import com.lantavik.spellcodex.arscompat.data.ModDataComponents;
import com.lantavik.spellcodex.arscompat.recipe.WovenGlyphs;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class WovenSpell extends AbstractSpell {
    /**
     * Per-thread cost that is set only while attemptInitiateCast runs, so getManaCost calls inside
     * super's cast start use the cost of the stack being cast.
     */
    private static final ThreadLocal<Integer> MANA_OVERRIDE = new ThreadLocal<>();

    private final ResourceLocation spellId = WovenIds.wrapperId();
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.COMMON)
            .setSchoolResource(ArsSchoolRegistry.ARS_RESOURCE)
            .setMaxLevel(1)
            .setCooldownSeconds(0.0D)
            .build();

    /**
     * With max level 1 and zero per-level growth, the cost does not change by level; the base of
     * 10 matches the fallback cost used elsewhere.
     */
    public WovenSpell() {
        this.baseManaCost = 10;
        this.manaCostPerLevel = 0;
        this.castTime = 0;
        this.baseSpellPower = 1;
        this.spellPowerPerLevel = 0;
    }

    @Override
    public ResourceLocation getSpellResource() {
        return spellId;
    }

    @Override
    public DefaultConfig getDefaultConfig() {
        return defaultConfig;
    }

    @Override
    public CastType getCastType() {
        return CastType.INSTANT;
    }

    @Override
    public MutableComponent getDisplayName(Player player) {
        // Uses the stack in the current cast context; a null name falls back to the inherited
        // display name.
        String name = WovenCatalog.displayName(WovenCastContext.current());
        return name != null ? Component.literal(name) : super.getDisplayName(player);
    }

    // Woven spells are never craftable.
    @Override
    public boolean allowCrafting() {
        return false;
    }

    /** No cooldown. */
    @Override
    public int getSpellCooldown() {
        return 0;
    }

    @Override
    public int getManaCost(int level) {
        // While a cast is starting, the override wins over re-parsing the context stack.
        Integer override = MANA_OVERRIDE.get();
        if (override != null) return override;

        Spell spell = parse(WovenCastContext.current());
        return spell == null ? 10 : WovenGlyphs.ironManaCost(spell);
    }

    @Override
    public boolean attemptInitiateCast(ItemStack stack, int spellLevel, Level level, Player player, CastSource source, boolean triggerCooldown, String castingSlot) {
        // Both are set before super runs so that anything it reads sees this stack; the finally
        // block below undoes both even if super throws.
        MANA_OVERRIDE.set(manaFrom(stack));
        WovenCastContext.setCastStack(stack);
        try {
            boolean started = super.attemptInitiateCast(stack, spellLevel, level, player, source, triggerCooldown, castingSlot);
            // Cast data is stored only on the server and only when the cast actually started.
            if (started && !level.isClientSide) {
                String json = stack.get(ModDataComponents.ARS_SPELL_JSON.get());
                if (json != null && !json.isBlank()) {
                    var playerMagicData = MagicData.getPlayerMagicData(player);
                    playerMagicData.setAdditionalCastData(new WovenCastData(json));
                }
            }
            return started;
        } finally {
            MANA_OVERRIDE.remove();
            WovenCastContext.clearCastStack();
        }
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        // Client-side or non-player casts skip the Ars resolution and only run the inherited
        // behaviour.
        if (level.isClientSide || !(entity instanceof Player player)) {
            super.onCast(level, spellLevel, entity, castSource, playerMagicData);
            return;
        }
        Spell spell = resolveArsSpell(playerMagicData);
        // An invalid or missing Ars spell is logged, and the inherited cast still runs.
        if (spell == null || !spell.isValid()) {
            SpellCodexArsCompat.LOGGER.warn("Woven spell cast missing Ars recipe payload");
            super.onCast(level, spellLevel, entity, castSource, playerMagicData);
            return;
        }

        ItemStack tool = ItemStack.EMPTY;
        SpellContext ctx = SpellContext.fromEntity(spell, player, tool);
        // Swapping in this caster makes the Ars resolver skip its own mana check and charge,
        // because the cost is paid on the Iron's side.
        ctx.withWrappedCaster(new IronPaidPlayerCaster(player));
        new SpellResolver(ctx).onCast(tool, level);
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }

    private static Spell resolveArsSpell(MagicData magicData) {
        // Prefer the casting item, then the cast data set at cast start, then the current cast stack.
        ItemStack castingItem = magicData.getPlayerCastingItem();
        Spell fromItem = parse(castingItem);
        if (fromItem != null) return fromItem;

        // If this cast data exists but its JSON fails to parse, null is returned here and the
        // context stack is never tried.
        if (magicData.getAdditionalCastData() instanceof WovenCastData data) {
            return parseJson(data.json());
        }

        return parse(WovenCastContext.current());
    }

    /**
     * Gives the same number as getManaCost's non-override path, e.g. an empty stack gives 10.
     */
    public static int manaFrom(ItemStack stack) {
        Spell spell = parse(stack);
        return spell == null ? 10 : WovenGlyphs.ironManaCost(spell);
    }

    public static Spell parse(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return null;
        return parseJson(stack.get(ModDataComponents.ARS_SPELL_JSON.get()));
    }

    /**
     * Any exception from Spell.fromJson is swallowed, so corrupt data reads the same as absent
     * data.
     */
    public static Spell parseJson(String json) {
        if (json == null || json.isBlank()) return null;
        try {
            return Spell.fromJson(json);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Ars-side caster whose mana check always passes and whose spend does nothing.
     */
    private static final class IronPaidPlayerCaster extends PlayerCaster {
        private IronPaidPlayerCaster(Player player) {
            super(player);
        }

        @Override
        public boolean enoughMana(int totalCost) {
            return true;
        }

        @Override
        public void expendMana(int totalCost) {
            // Mana is paid through Iron's Spellbooks, not Ars Nouveau.
        }
    }
}

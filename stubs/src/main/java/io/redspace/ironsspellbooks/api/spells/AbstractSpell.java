// Stand-in for Iron's AbstractSpell: costs and names from its fields and config; a server cast checks and charges Iron's mana after the pre-cast event.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.events.SpellPreCastEvent;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;

public abstract class AbstractSpell {
    protected int baseManaCost;
    protected int manaCostPerLevel;
    protected int baseSpellPower;
    protected int spellPowerPerLevel;
    protected int castTime;

    public abstract ResourceLocation getSpellResource();

    public abstract DefaultConfig getDefaultConfig();

    public abstract CastType getCastType();

    public String getSpellId() { return getSpellResource().toString(); }

    public String getComponentId() {
        return "spell." + getSpellResource().getNamespace() + "." + getSpellResource().getPath();
    }

    public MutableComponent getDisplayName(Player player) { return Component.translatable(getComponentId()); }

    public SchoolType getSchoolType() { return SchoolRegistry.getSchool(getDefaultConfig().schoolResource); }

    public int getMaxLevel() { return getDefaultConfig().maxLevel; }

    public SpellRarity getRarity(int level) { return getDefaultConfig().minRarity; }

    public int getManaCost(int level) { return baseManaCost + manaCostPerLevel * (level - 1); }

    public int getSpellCooldown() { return (int) (getDefaultConfig().cooldownInSeconds * 20); }

    public boolean allowCrafting() { return true; }

    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) { return List.of(); }

    /**
     * On the server: refuses when the caster lacks the mana or the pre-cast event is cancelled; otherwise charges the
     * mana and records the cast, which the next server tick completes through onCast.
     */
    public boolean attemptInitiateCast(ItemStack stack, int spellLevel, Level level, Player player, CastSource source, boolean triggerCooldown, String castingSlot) {
        if (level.isClientSide) return false;
        MagicData magicData = MagicData.getPlayerMagicData(player);
        int manaCost = getManaCost(spellLevel);
        // Only mana and an ongoing cast are checked, and triggerCooldown and castingSlot are
        // ignored. Iron's itself also refuses a spell that is still on cooldown.
        if (magicData.isCasting() || magicData.getMana() < manaCost) return false;
        if (NeoForge.EVENT_BUS.post(new SpellPreCastEvent(player, getSpellId(), spellLevel, getSchoolType(), source)).isCanceled()) return false;
        magicData.setMana(magicData.getMana() - manaCost);
        magicData.initiateCast(player, this, spellLevel, source, stack);
        return true;
    }

    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        playerMagicData.resetCastingState();
    }
}

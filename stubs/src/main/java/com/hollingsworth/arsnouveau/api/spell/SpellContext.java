// Stand-in for Ars Nouveau's SpellContext: the spell, the casting entity and who pays.
package com.hollingsworth.arsnouveau.api.spell;

import com.hollingsworth.arsnouveau.api.spell.wrapped_caster.IWrappedCaster;
import com.hollingsworth.arsnouveau.api.spell.wrapped_caster.PlayerCaster;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SpellContext {
    private final Spell spell;
    private final LivingEntity caster;
    private IWrappedCaster wrappedCaster;

    /**
     * casterTool is ignored and not stored, whereas Ars Nouveau's SpellContext keeps the caster
     * tool for getCasterTool.
     */
    public SpellContext(Spell spell, LivingEntity caster, ItemStack casterTool) {
        this.spell = spell;
        this.caster = caster;
        this.wrappedCaster = caster instanceof Player player ? new PlayerCaster(player) : null;
    }

    public static SpellContext fromEntity(Spell spell, LivingEntity caster, ItemStack casterTool) {
        return new SpellContext(spell, caster, casterTool);
    }

    public SpellContext withWrappedCaster(IWrappedCaster wrappedCaster) {
        this.wrappedCaster = wrappedCaster;
        return this;
    }

    public Spell getSpell() { return spell; }
    public LivingEntity getUnwrappedCaster() { return caster; }
    public IWrappedCaster getCaster() { return wrappedCaster; }
}

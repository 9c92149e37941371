// Stand-in for Iron's tooltip helpers: a spell's name, level and mana cost lines.
package io.redspace.ironsspellbooks.util;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class TooltipsUtils {
    private TooltipsUtils() {}

    public static MutableComponent getManaCostComponent(CastType castType, int manaCost) {
        return Component.translatable(castType == CastType.CONTINUOUS ? "tooltip.irons_spellbooks.mana_cost_per_second" : "tooltip.irons_spellbooks.mana_cost", manaCost);
    }

    public static List<Component> formatScrollTooltip(ItemStack stack, Player player) {
        return format(ISpellContainer.getOrCreate(stack).getSpellAtIndex(0), player);
    }

    /**
     * The stack and cast source are ignored here, so this gives the same three lines as a scroll:
     * name, level and mana cost, fewer than Iron's tooltip.
     */
    public static List<Component> formatActiveSpellTooltip(ItemStack stack, SpellData data, CastSource castSource, LocalPlayer player) {
        return format(data, player);
    }

    private static List<Component> format(SpellData data, Player player) {
        List<Component> lines = new ArrayList<>();
        AbstractSpell spell = data.getSpell();
        if (spell == null) return lines;
        lines.add(spell.getDisplayName(player));
        lines.add(Component.translatable("ui.irons_spellbooks.level", data.getLevel()));
        lines.add(getManaCostComponent(spell.getCastType(), spell.getManaCost(data.getLevel())));
        return lines;
    }
}

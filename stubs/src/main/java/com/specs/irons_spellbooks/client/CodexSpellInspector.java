// Stand-in for the Spell Codex mod's CodexSpellInspector: the panel left of the codex describing the inspected spell.
package com.specs.irons_spellbooks.client;

import com.specs.irons_spellbooks.menu.SpecsSpellHudLayout;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.util.TooltipsUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

public final class CodexSpellInspector {
    private CodexSpellInspector() {}

    /** Title, a blank line, school, rarity, mana cost, cooldown (if any) and unique info, wrapped at 122 px, 10 px a line from topTabPos + 80. */
    public static void draw(GuiGraphics graphics, Font font, int leftTabPos, int topTabPos, AbstractSpell spell, LocalPlayer player) {
        int x = leftTabPos - SpecsSpellHudLayout.inspectorExtraWidth();
        List<Component> parts = new ArrayList<>(List.of(spell.getDisplayName(player), Component.empty()));
        if (spell.getSchoolType() != null) parts.add(spell.getSchoolType().getDisplayName());
        if (spell.getRarity(1) != null) parts.add(spell.getRarity(1).getDisplayName());
        parts.add(TooltipsUtils.getManaCostComponent(spell.getCastType(), spell.getManaCost(1)));
        float seconds = spell.getSpellCooldown() / 20f;
        if (seconds > 0) parts.add(Component.translatable("tooltip.irons_spellbooks.cooldown_length_seconds",
                seconds == (int) seconds ? String.valueOf((int) seconds) : String.format("%.1f", seconds)));
        spell.getUniqueInfo(1, player).forEach(line -> { if (line != null) parts.add(line); });
        List<String> lines = new ArrayList<>();
        parts.forEach(part -> lines.addAll(font.split(part, 122)));
        graphics.fill(x, topTabPos, leftTabPos, topTabPos + 84 + lines.size() * 10, 0xFF2B2B3A);
        for (int i = 0; i < lines.size(); i++) graphics.drawString(font, lines.get(i), x + 4, topTabPos + 80 + i * 10, 0xFFFFFF);
    }
}

// Stand-in for the action bar mod's HUD overlay: each visible slot's frame, spell icon and mana cost.
package com.lantavik.spellactionbar.client;

import com.lantavik.spellactionbar.SpellbookSlotCounts;

import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class SpellActionbarOverlay {
    private static final ResourceLocation SLOT = ResourceLocation.fromNamespaceAndPath("spellactionbar", "textures/gui/slot.png");

    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        if (player == null || mc.options.hideGui) return;
        int total = SpellbookSlotCounts.visibleCount(player);
        int locked = SpellbookSlotCounts.lockedCount(player);
        int startX = ActionbarHudLayout.actionbarStartX(graphics.guiWidth(), total);
        int y = ActionbarHudLayout.actionbarY(graphics.guiHeight());
        graphics.pose().pushPose();
        for (int i = 0; i < total; i++) {
            SpellData data = resolveSpellData(player, i, i < locked);
            int x = startX + i * 24;
            graphics.blit(SLOT, x, y, 0, 0, 22, 22, 22, 22);
            if (data.getSpell() != null) {
                graphics.blit(ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "textures/gui/spell_icons/" + data.getSpell().getSpellResource().getPath() + ".png"),
                        x + 3, y + 3, 0, 0, 16, 16, 16, 16);
                graphics.drawString(mc.font, String.valueOf(data.getSpell().getManaCost(data.getLevel())), x + 2, y + 24, 0x55FFFF);
            }
        }
        graphics.pose().popPose();
    }

    public static SpellData resolveSpellData(Player player, int index, boolean isLockMode) {
        return isLockMode ? SpellData.EMPTY : ISpellContainer.getOrCreate(ClientActionbarData.getSlot(index)).getSpellAtIndex(0);
    }

    public static boolean hasEquippedSpell(Player player, int fullSlots, int visibleSlots) {
        boolean found = false;
        for (int i = 0; i < visibleSlots && !found; i++) found = resolveSpellData(player, i, false).getSpell() != null;
        return found;
    }
}

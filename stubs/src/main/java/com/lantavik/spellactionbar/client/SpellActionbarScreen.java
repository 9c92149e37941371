// Stand-in for the action bar mod's screen: the client's action bar slots, shown through a client-only menu.
package com.lantavik.spellactionbar.client;

import com.lantavik.spellactionbar.SpellbookSlotCounts;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SpellActionbarScreen extends AbstractContainerScreen<SpellActionbarScreen.SpellActionbarMenu> {
    public SpellActionbarScreen(Player player) {
        super(new SpellActionbarMenu(SpellbookSlotCounts.visibleCount(player)), player.getInventory(), Component.literal("Spell Action Bar"));
        imageHeight = 44;
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.drawString(font, title.getString(), titleLabelX, titleLabelY, 0x404040);
    }

    /** One row of slots over a copy of ClientActionbarData. */
    public static class SpellActionbarMenu extends AbstractContainerMenu {
        public SpellActionbarMenu(int count) {
            super(null, 0);
            SimpleContainer slots = new SimpleContainer(count);
            for (int i = 0; i < count; i++) {
                slots.setItem(i, ClientActionbarData.getSlot(i));
                addSlot(new Slot(slots, i, 8 + i * 18, 20));
            }
        }

        @Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
        @Override public boolean stillValid(Player player) { return true; }
    }
}

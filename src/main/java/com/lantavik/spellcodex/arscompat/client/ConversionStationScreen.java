/*
 * Client screen for the conversion station menu. It takes its panel size and button position from
 * ConversionStationLayout, draws the panel art with a framed well under every menu slot, and hides
 * both text labels. Its single button sends container button id 0 to the server.
 */
package com.lantavik.spellcodex.arscompat.client;

import com.lantavik.spellcodex.arscompat.station.ConversionStationMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

import static com.lantavik.spellcodex.arscompat.station.ConversionStationLayout.*;

public class ConversionStationScreen extends AbstractContainerScreen<ConversionStationMenu> {

    public ConversionStationScreen(ConversionStationMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.imageWidth = IMAGE_WIDTH;
        this.imageHeight = IMAGE_HEIGHT;
        // Both labels hidden.
        this.titleLabelY = -1000;
        this.inventoryLabelY = -1000;
    }

    @Override
    protected void init() {
        super.init();
        // leftPos and topPos are only set inside super.init(), so the button must be built after
        // that call. init runs again on resize, which rebuilds the button at the new position.
        addRenderableWidget(new CodexStationButton(
                this.leftPos + BUTTON_X, this.topPos + BUTTON_Y, BUTTON_WIDTH, BUTTON_HEIGHT,
                Component.translatable("gui.spell_codex_ars_compat.add_to_codex"),
                button -> {
                    // Either field can be null when no world is loaded, so the click is dropped
                    // then.
                    if (this.minecraft != null && this.minecraft.gameMode != null) {
                        this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, 0);
                    }
                }));
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        ConversionStationPanel.blit(graphics, this.leftPos, this.topPos, this.imageWidth, this.imageHeight);
        // slot.x and slot.y are the 16px item's top-left corner relative to the panel, so moving
        // back 1px centres the item in the 18px frame. For example, a slot at (8,20) gets a frame
        // from (7,19) to (25,37).
        for (Slot slot : this.menu.slots) {
            ConversionStationPanel.blitSlot(graphics, this.leftPos + slot.x - 1, this.topPos + slot.y - 1);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // Labels hidden (see constructor).
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // super.render draws the background, widgets and items, and tooltips drawn afterwards land
        // on top; without this call, hovered items would show no tooltip.
        this.renderTooltip(graphics, mouseX, mouseY);
    }

}

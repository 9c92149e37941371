package com.lantavik.spellcodex.arscompat.client;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * The conversion station's button, drawn from the long widget in codex_widgets.png
 * (a 128×64 texture; the widget sits at u=32, 70×16, with normal / hover / disabled rows
 * at v=0 / 16 / 32).
 */
final class CodexStationButton extends AbstractButton {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "specs_irons_spellbooks", "textures/gui/codex_widgets.png");
    private static final int TEX_W = 128, TEX_H = 64;

    // The long widget's column and its three state rows.
    private static final int SRC_U = 32, SRC_W = 70, SRC_H = 16;
    private static final int V_NORMAL = 0, V_HOVER = 16, V_DISABLED = 32;

    private final Consumer<CodexStationButton> onPress;

    CodexStationButton(int x, int y, int width, int height,
                       Component message, Consumer<CodexStationButton> onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    public void onPress() {
        // Hands the button itself to the callback so the handler can change its state, such as
        // active.
        onPress.accept(this);
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The 70×16 widget cell stretches across width×height.
        int v = !this.active ? V_DISABLED : (this.isHoveredOrFocused() ? V_HOVER : V_NORMAL);
        // Stretching the fixed 70×16 source cell means a button of another size, such as the
        // station's 96×16, is scaled rather than tiled.
        graphics.blit(TEXTURE, this.getX(), this.getY(), this.width, this.height,
                SRC_U, v, SRC_W, SRC_H, TEX_W, TEX_H);
        // Inactive brown / hovered pale gold / normal parchment.
        int color = !this.active ? 0xFF6A5A48 : (this.isHoveredOrFocused() ? 0xFFFFE0A0 : 0xFFE8C97A);
        // Centers an 8px-tall line of text vertically; with height 16 the text sits 4px down.
        int textY = this.getY() + (this.height - 8) / 2;
        graphics.drawCenteredString(Minecraft.getInstance().font, this.getMessage(),
                this.getX() + this.width / 2, textY, color);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narration) {
        this.defaultButtonNarrationText(narration);
    }
}

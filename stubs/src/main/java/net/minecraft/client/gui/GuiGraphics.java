// Stand-in for Minecraft's GuiGraphics: renders nothing, records each call in order with where the pose put it.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.common.NeoForge;

public class GuiGraphics {
    /** One drawing call; x/y are as given, screenX/screenY/scale after the pose. */
    public record Call(String kind, ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                       ItemStack item, String text, int color, float screenX, float screenY, float scale) {}

    private final PoseStack pose = new PoseStack();
    private final int width;
    private final int height;
    public final List<Call> calls = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public PoseStack pose() { return pose; }
    public int guiWidth() { return width; }
    public int guiHeight() { return height; }

    private void record(String kind, ResourceLocation texture, int x, int y, int w, int h, float u, float v, ItemStack item, String text, int color) {
        PoseStack.Pose p = pose.last();
        calls.add(new Call(kind, texture, x, y, w, h, u, v, item, text, color, p.tx() + p.sx() * x, p.ty() + p.sy() * y, p.sx()));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        record("fill", null, x1, y1, x2 - x1, y2 - y1, 0, 0, null, null, color);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        record("blit", texture, x, y, width, height, u, v, null, null, 0);
    }

    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int texWidth, int texHeight) {
        record("blit", texture, x, y, width, height, u, v, null, null, 0);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        record("item", null, x, y, 16, 16, 0, 0, stack, null, 0);
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y, String countText) {
        record("decorations", null, x, y, 16, 16, 0, 0, stack, countText, 0);
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        record("text", null, x, y, font.width(text), font.lineHeight, 0, 0, null, text, color);
        return x + font.width(text);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text.getString(), x - font.width(text) / 2, y, color);
    }

    /**
     * Nothing is drawn, and lines sit at fixed spots: 12 px right of the cursor, starting 12 px
     * above it, 10 px apart. Minecraft's tooltip also draws a background box and keeps itself
     * inside the screen, which this stub does not do.
     */
    public void renderComponentTooltip(Font font, List<? extends FormattedText> lines, int mouseX, int mouseY) {
        for (int i = 0; i < lines.size(); i++) {
            record("tooltip", null, mouseX + 12, mouseY - 12 + i * 10, font.width(lines.get(i)), font.lineHeight, 0, 0, null, lines.get(i).getString(), -1);
        }
    }

    /** An item's tooltip: its name lines, then what GatherComponents adds, each image element through its client factory. */
    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        List<Either<FormattedText, TooltipComponent>> elements = new ArrayList<>();
        for (Component line : Screen.getTooltipFromItem(net.minecraft.client.Minecraft.getInstance(), stack)) elements.add(Either.left(line));
        NeoForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(stack, guiWidth(), guiHeight(), elements, -1));
        // Each text line takes 10 px and each image its own height, so with the cursor at y 50 the
        // lines land at 38, 48 and so on. Minecraft's extra gap after the title line is not added.
        int y = mouseY - 12;
        for (Either<FormattedText, TooltipComponent> element : elements) {
            if (element.left().isPresent()) {
                renderComponentTooltip(font, List.of(element.left().get()), mouseX, y + 12);
                y += 10;
            } else {
                ClientTooltipComponent image = ClientTooltipComponent.create(element.right().get());
                image.renderImage(font, mouseX + 12, y, this);
                y += image.getHeight();
            }
        }
    }
}

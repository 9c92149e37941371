package com.lantavik.spellcodex.arscompat.mixin.client;

import com.specs.irons_spellbooks.client.SpecsSpellHudScreen;
import com.specs.irons_spellbooks.menu.SpecsSpellHudLayout;
import com.lantavik.spellcodex.arscompat.client.WovenInspectorLayout;
import com.lantavik.spellcodex.arscompat.data.ClientWovenRecipes;
import com.lantavik.spellcodex.arscompat.network.WovenNetworking;
import com.lantavik.spellcodex.arscompat.recipe.WovenGlyphs;
import com.lantavik.spellcodex.arscompat.spell.WovenCatalog;
import com.lantavik.spellcodex.arscompat.spell.WovenCatalogSpell;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Spell-codex HUD integration for woven scrolls:
 * <ul>
 *   <li>Woven scrolls render as their woven icon at 16×16.</li>
 *   <li>Woven spells in the grid get their catalog icon drawn on top.</li>
 *   <li>Hovering a woven spell shows its glyph recipe under the tooltip.</li>
 *   <li>The inspector gets a remove button for woven spells.</li>
 * </ul>
 */
@Mixin(SpecsSpellHudScreen.class)
public abstract class SpecsSpellHudScreenMixin {

    @Shadow
    private List<AbstractSpell> spells;
    @Shadow
    private int scrollOffset;
    @Shadow
    @Nullable
    private AbstractSpell inspectedSpell;

    /**
     * Last recipe revision the screen was laid out against, used to detect
     * resyncs.
     */
    @Unique
    private int woven$recipeRevision = Integer.MIN_VALUE;

    @Invoker("spellAtCell")
    protected abstract AbstractSpell invokeSpellAtCell(int screenX, int screenY);

    @Invoker("rebuildContent")
    protected abstract void invokeRebuildContent();

    /**
     * Returning true from the hook replaces the stock icon; when blitScroll draws nothing, the
     * original method runs unchanged.
     */
    @Inject(method = "blitSpellIcon", at = @At("HEAD"), cancellable = true, remap = false)
    private static void woven$scrollIcon(GuiGraphics graphics, ItemStack scroll, int x, int y,
                                         CallbackInfoReturnable<Boolean> cir) {
        if (WovenCatalog.blitScroll(graphics, scroll, x, y, 16)) {
            cir.setReturnValue(true);
        }
    }

    /**
     * After the spell grid is drawn, paint the catalog icon on top for every
     * woven spell on the visible page.
     */
    @Inject(method = "renderSpellIcons", at = @At("TAIL"), remap = false)
    private void woven$catalogIcons(GuiGraphics graphics, CallbackInfo ci) {
        SpecsSpellHudScreen self = (SpecsSpellHudScreen) (Object) this;
        // These must match the grid the base screen draws, 8 columns by 4 rows, or icons land on
        // the wrong cells.
        int cols = 8;
        int perPage = 32;
        // scrollOffset counts rows, so the first visible index is rows times columns; offset 2
        // starts at spell 16.
        int start = scrollOffset * cols;

        // The upper bound is capped by the list size so a partly filled last page does not index
        // past the end.
        for (int g = start; g < Math.min(spells.size(), start + perPage); g++) {
            AbstractSpell spell = spells.get(g);
            if (!(spell instanceof WovenCatalogSpell)) continue;
            int local = g - start;
            // Example: global index 21 with start 16 gives local 5, which is column 5 of row 0.
            int col = local % cols;
            int row = local / cols;
            int cellX = self.getGuiLeft() + SpecsSpellHudLayout.gridCellX(col);
            int cellY = self.getGuiTop() + SpecsSpellHudLayout.gridCellY(row);
            // +5 insets the 16 px icon within the cell.
            WovenCatalog.blitCatalog(graphics, spell, cellX + 5, cellY, 16);
        }
    }

    /**
     * Draw the hovered woven spell's glyph recipe right after the first
     * tooltip is rendered.
     */
    @Inject(method = "render", at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/GuiGraphics;"
                            + "renderComponentTooltip(Lnet/minecraft/client/gui/Font;"
                            + "Ljava/util/List;II)V", ordinal = 0,
                    shift = At.Shift.AFTER),
            remap = false)
    private void woven$hoverGlyphIcons(GuiGraphics graphics, int mouseX, int mouseY,
                                       float partialTick, CallbackInfo ci) {
        // Hit-tests the same cell the tooltip refers to, so the glyph row follows the hovered
        // spell.
        AbstractSpell hovered = invokeSpellAtCell(mouseX, mouseY);
        if (hovered instanceof WovenCatalogSpell woven) {
            // Offsetting 24 px below the cursor keeps the glyph row under the tooltip rather than
            // on top of it.
            WovenGlyphs.blitRecipe(graphics, woven.arsSpell(), mouseX + 12, mouseY + 24);
        }
    }

    /**
     * Remove button + tooltip, drawn after the inspector.
     */
    @Inject(method = "render", at = @At(value = "INVOKE",
            target = "Lcom/specs/irons_spellbooks/client/CodexSpellInspector;"
                    + "draw(Lnet/minecraft/client/gui/GuiGraphics;"
                    + "Lnet/minecraft/client/gui/Font;IILio/redspace/ironsspellbooks/api/spells/AbstractSpell;"
                    + "Lnet/minecraft/client/player/LocalPlayer;)V",
            shift = At.Shift.AFTER), remap = false)
    private void woven$removeButton(GuiGraphics graphics, int mouseX, int mouseY, float partialTick,
                                    CallbackInfo ci) {
        // The button exists only while a woven spell is inspected.
        if (!(inspectedSpell instanceof WovenCatalogSpell woven)) return;
        SpecsSpellHudScreen self = (SpecsSpellHudScreen) (Object) this;
        // Hover is tested through the same layout helper that mouse clicks use, so what the button
        // shows and what a click hits stay aligned.
        boolean hovered = WovenInspectorLayout.isRemoveButtonHovered(
                self.getMinecraft().font, woven, self.getMinecraft().player,
                self.getGuiLeft(), self.getGuiTop(), mouseX, mouseY);
        int bx = WovenInspectorLayout.removeButtonX(self.getGuiLeft());
        // The button's Y position depends on the measured inspector content, so it takes the same
        // font, spell and player inputs as the hover test.
        int by = WovenInspectorLayout.removeButtonY(self.getMinecraft().font, woven,
                self.getMinecraft().player, self.getGuiTop());
        WovenInspectorLayout.blitRemoveButton(graphics, self.getMinecraft().font, bx, by, hovered);
        if (hovered) {
            // Drawn after the button so the tooltip appears on top of it.
            graphics.renderComponentTooltip(self.getMinecraft().font,
                    List.of(Component.translatable("tooltip.spell_codex_ars_compat.remove")),
                    mouseX, mouseY);
        }
    }

    /**
     * When a recipe resync lands, rebuild the screen content. If the inspected
     * woven spell has no recipe left, the inspector is closed.
     */
    @Inject(method = "containerTick", at = @At("TAIL"))
    private void woven$refreshRecipes(CallbackInfo ci) {
        int rev = ClientWovenRecipes.getRevision();
        // Rebuilds only when the revision changes, not on every tick.
        if (rev == woven$recipeRevision) return;
        woven$recipeRevision = rev;
        // Clears the inspected spell before the rebuild when its recipe disappeared in the resync,
        // so the inspector does not keep showing a spell that no longer exists.
        if (inspectedSpell instanceof WovenCatalogSpell woven
                && ClientWovenRecipes.json(woven.getSpellResource()) == null) {
            inspectedSpell = null;
        }
        invokeRebuildContent();
    }

    /**
     * Left-click on the remove button asks the server to remove the woven
     * spell and closes the inspector.
     */
    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void woven$removeClicked(double mouseX, double mouseY, int button,
                                     CallbackInfoReturnable<Boolean> cir) {
        // Only a left click (button 0) on an inspected woven spell is handled; anything else falls
        // through to the normal click handling.
        if (button != 0 || !(inspectedSpell instanceof WovenCatalogSpell woven)) return;
        SpecsSpellHudScreen self = (SpecsSpellHudScreen) (Object) this;
        if (!WovenInspectorLayout.isRemoveButtonHovered(self.getMinecraft().font, woven,
                self.getMinecraft().player, self.getGuiLeft(), self.getGuiTop(), mouseX, mouseY)) {
            return;
        }
        // Removal is left to the server; the list here refreshes once the resulting resync bumps
        // the recipe revision.
        PacketDistributor.sendToServer(new WovenNetworking.RemoveWovenSpellPayload(woven.getSpellResource()));
        inspectedSpell = null;
        // Marking the click handled stops the base screen from treating it as a grid or inspector
        // click too.
        cir.setReturnValue(true);
    }
}

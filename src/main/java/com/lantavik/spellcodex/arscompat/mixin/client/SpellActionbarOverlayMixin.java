/*
 * Keeps WovenCastContext's HUD stack set to the action bar slot whose spell data the overlay has
 * just resolved, but only when that slot holds a woven scroll. The stack is cleared in lock mode
 * and for other slots. It is cleared again when render or the three-argument hasEquippedSpell
 * returns, so a stack set during a resolve lasts no longer than that render or scan. Within
 * render, just before the pose is popped, woven scroll icons are drawn over every unlocked visible
 * slot at the overlay's own slot geometry.
 */
package com.lantavik.spellcodex.arscompat.mixin.client;

import com.lantavik.spellactionbar.SpellbookSlotCounts;
import com.lantavik.spellactionbar.client.ActionbarHudLayout;
import com.lantavik.spellactionbar.client.ClientActionbarData;
import com.lantavik.spellactionbar.client.SpellActionbarOverlay;
import com.lantavik.spellcodex.arscompat.spell.WovenCastContext;
import com.lantavik.spellcodex.arscompat.spell.WovenCatalog;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Woven scroll support for the <b>action bar</b> slots.
 *
 * <ul>
 *   <li>{@code resolveSpellData} sets / clears the {@link WovenCastContext}
 *       HUD stack for the resolved slot; it is cleared again after rendering
 *       and after {@code hasEquippedSpell}.</li>
 *   <li>Before the pose is popped, blit the shared woven icon at 16×16 for
 *       woven scroll slots.</li>
 * </ul>
 */
@Mixin(SpellActionbarOverlay.class)
public class SpellActionbarOverlayMixin {

    /**
     * Runs as resolveSpellData returns, so the stack reflects the slot index that was just
     * resolved.
     */
    @Inject(method = "resolveSpellData", at = @At("RETURN"), remap = false)
    private static void woven$hudStack(Player localPlayer, int index, boolean isLockMode,
                                       CallbackInfoReturnable<?> cir) {
        // Lock mode always clears the stack, whatever the slot holds.
        if (isLockMode) {
            WovenCastContext.clearHudStack();
            return;
        }
        ItemStack slot = ClientActionbarData.getSlot(index);
        // The else branch matters because the stack otherwise keeps whatever an earlier index set.
        // For example, a woven slot 2 followed by a plain slot 3 would leave slot 2's scroll in
        // place.
        if (WovenCatalog.isWovenScroll(slot)) {
            WovenCastContext.setHudStack(slot);
        } else {
            WovenCastContext.clearHudStack();
        }
    }

    /**
     * Clearing at render's return keeps a stack from the last resolved slot out of anything run
     * between frames.
     */
    @Inject(method = "render", at = @At("RETURN"), remap = false)
    private void woven$clearHudAfterRender(GuiGraphics graphics, DeltaTracker deltaTracker,
                                           CallbackInfo ci) {
        WovenCastContext.clearHudStack();
    }

    /**
     * The full descriptor picks the (Player, int, int) overload of hasEquippedSpell.
     */
    @Inject(method = "hasEquippedSpell(Lnet/minecraft/world/entity/player/Player;II)Z", at = @At("RETURN"), remap = false)
    private static void woven$clearHudAfterScan(Player localPlayer, int fullSlots, int visibleSlots,
                                                CallbackInfoReturnable<Boolean> cir) {
        WovenCastContext.clearHudStack();
    }

    /**
     * Icon pass: blit the woven icon centered in each unlocked woven scroll slot.
     */
    @Inject(method = "render",
            at = @At(value = "INVOKE",
                    target = "Lcom/mojang/blaze3d/vertex/PoseStack;popPose()V"),
            remap = false)
    private void woven$overlayIcons(GuiGraphics graphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        // Draws nothing without a local player or while the GUI is hidden.
        if (player == null || mc.options.hideGui) return;

        // The visible count sets both the loop bound and the bar's centred start x, so it must
        // match what the overlay itself uses.
        int total = SpellbookSlotCounts.visibleCount(player);
        int locked = SpellbookSlotCounts.lockedCount(player);
        int slotSize = 22;
        int gap = 2;
        int innerSize = 16;
        int startX = ActionbarHudLayout.actionbarStartX(graphics.guiWidth(), total);
        int startY = ActionbarHudLayout.actionbarY(graphics.guiHeight());

        // Starting at the locked count skips locked slots. With total 8 and locked 2, only slots 2
        // to 7 are checked.
        for (int i = locked; i < total; i++) {
            ItemStack stack = ClientActionbarData.getSlot(i);
            if (!WovenCatalog.isWovenScroll(stack)) continue;

            // Slots repeat every 22 + 2 = 24 px, so slot 3 starts at startX + 72.
            int x = startX + i * (slotSize + gap);
            // (22 - 16) / 2 = 3, so the 16 px icon is inset 3 px on both axes.
            int tx = x + (slotSize - innerSize) / 2;
            int ty = startY + (slotSize - innerSize) / 2;
            WovenCatalog.blitScroll(graphics, stack, tx, ty, innerSize);
        }
    }
}

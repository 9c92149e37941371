package com.lantavik.spellcodex.arscompat.mixin.client;

import com.lantavik.spellactionbar.client.SpellActionbarScreen;
import com.lantavik.spellcodex.arscompat.spell.WovenCatalog;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws the shared woven-scroll icon for woven items rendered as plain slots,
 * followed by the usual item decorations. Only applies to the action bar
 * screen, so other containers are left untouched.
 */
@Mixin(AbstractContainerScreen.class)
public abstract class AbstractContainerScreenMixin {

    /**
     * Runs before vanilla draws the slot; cancelling skips the normal item render, so the
     * decorations are drawn here to keep counts and durability bars.
     */
    @Inject(method = "renderSlotContents", at = @At("HEAD"), cancellable = true)
    private void woven$slotIcon(GuiGraphics graphics, ItemStack stack, Slot slot, String countString, CallbackInfo ci) {
        // Every container screen shares this hook, so any screen other than the action bar screen
        // returns before touching the callback.
        if (!((Object) this instanceof SpellActionbarScreen)) return;
        // Decorations and cancel only happen when blitScroll reports it drew something; otherwise
        // vanilla renders the slot as usual.
        if (WovenCatalog.blitScroll(graphics, stack, slot.x, slot.y, 16)) {
            graphics.renderItemDecorations(Minecraft.getInstance().font, stack, slot.x, slot.y, countString);
            ci.cancel();
        }
    }
}

/*
 * Brackets two Iron's Spellbooks tooltip formatters, formatScrollTooltip and
 * formatActiveSpellTooltip, with a WovenCastContext push at their start and a pop as they return.
 * The tooltip's own stack is therefore held in that context while the tooltip lines are built.
 * Each hook uses only the stack argument; the player, spell data and cast source are ignored.
 */
package com.lantavik.spellcodex.arscompat.mixin.client;

import com.lantavik.spellcodex.arscompat.spell.WovenCastContext;

import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.SpellData;
import io.redspace.ironsspellbooks.util.TooltipsUtils;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Wraps {@code formatScrollTooltip} / {@code formatActiveSpellTooltip} so the
 * formatted stack is pushed onto {@link WovenCastContext#pushHudStack} while
 * the tooltip is built, and popped again afterwards.
 */
@Mixin(TooltipsUtils.class)
public class TooltipsUtilsMixin {

    /**
     * HEAD runs before any of the formatter's code, so the stack is in place for the whole call.
     */
    @Inject(method = "formatScrollTooltip", at = @At("HEAD"), remap = false)
    private static void woven$scrollManaBegin(ItemStack stack, Player player,
                                              CallbackInfoReturnable<?> cir) {
        WovenCastContext.pushHudStack(stack);
    }

    /**
     * A RETURN injection hooks every return point in the method, so each normal exit pops once,
     * matching the single push at HEAD.
     */
    @Inject(method = "formatScrollTooltip", at = @At("RETURN"), remap = false)
    private static void woven$scrollManaEnd(ItemStack stack, Player player,
                                            CallbackInfoReturnable<?> cir) {
        WovenCastContext.popHudStack();
    }

    /**
     * This uses the same push-at-start pattern for the active-spell tooltip, keyed only on the
     * stack passed in.
     */
    @Inject(method = "formatActiveSpellTooltip", at = @At("HEAD"), remap = false)
    private static void woven$activeManaBegin(ItemStack stack, SpellData data, CastSource castSource,
                                              LocalPlayer player, CallbackInfoReturnable<?> cir) {
        WovenCastContext.pushHudStack(stack);
    }

    /**
     * Pops on every normal return of formatActiveSpellTooltip, pairing with the push above.
     */
    @Inject(method = "formatActiveSpellTooltip", at = @At("RETURN"), remap = false)
    private static void woven$activeManaEnd(ItemStack stack, SpellData data, CastSource castSource,
                                            LocalPlayer player, CallbackInfoReturnable<?> cir) {
        WovenCastContext.popHudStack();
    }
}

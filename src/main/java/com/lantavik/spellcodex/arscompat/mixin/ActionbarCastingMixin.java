/*
 * Wraps ActionbarCasting.initiateCast with two injections so that code running inside the cast can
 * find the stack being cast from through WovenCastContext. The HEAD hook records the stack, and
 * the RETURN hook clears it once the call returns normally.
 */
package com.lantavik.spellcodex.arscompat.mixin;

import com.lantavik.spellactionbar.ActionbarCasting;
import com.lantavik.spellcodex.arscompat.spell.WovenCastContext;

import io.redspace.ironsspellbooks.api.spells.SpellData;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Marks the stack a spell is cast from as the current woven cast context for
 * the duration of the {@code initiateCast} call.
 */
@Mixin(ActionbarCasting.class)
public class ActionbarCastingMixin {

    @Inject(method = "initiateCast", at = @At("HEAD"), remap = false)
    private static void woven$markStack(ServerPlayer serverPlayer, SpellData spellData,
            ItemStack castStack, CallbackInfo ci) {
        WovenCastContext.setCastStack(castStack);
    }

    /**
     * Clearing here stops a later, unrelated check from reading a stale stack left behind by this
     * cast.
     */
    @Inject(method = "initiateCast", at = @At("RETURN"), remap = false)
    private static void woven$clearStack(ServerPlayer serverPlayer, SpellData spellData,
            ItemStack castStack, CallbackInfo ci) {
        WovenCastContext.clearCastStack();
    }
}

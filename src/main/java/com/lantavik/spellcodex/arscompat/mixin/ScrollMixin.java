/*
 * Overrides Scroll.getName for stacks that WovenCatalog gives a display name, producing that name,
 * a space and the item's translated description. When displayName returns null the injection does
 * nothing, and the normal name is used.
 */
package com.lantavik.spellcodex.arscompat.mixin;

import com.lantavik.spellcodex.arscompat.spell.WovenCatalog;

import io.redspace.ironsspellbooks.item.Scroll;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Woven scrolls are named after their catalog entry, followed by the scroll
 * item's own name; other scrolls keep their usual name.
 */
@Mixin(Scroll.class)
public abstract class ScrollMixin extends Item {

    /**
     * The private constructor only satisfies the Item superclass, so that getDescriptionId can be
     * called on the target.
     */
    private ScrollMixin(Item.Properties properties) {
        super(properties);
    }

    @Inject(method = "getName", at = @At("HEAD"), cancellable = true)
    private void woven$name(ItemStack stack, CallbackInfoReturnable<Component> cir) {
        String name = WovenCatalog.displayName(stack);
        if (name == null) {
            return;
        }
        cir.setReturnValue(
                Component.literal(name).append(" ").append(Component.translatable(getDescriptionId())));
    }
}

/*
 * Intercepts two UnlockNetworking handlers for woven content. handlePickSpell is cancelled for
 * woven catalog ids and replaced by server-side work: it checks the player's unlock and tier,
 * creates a woven scroll and places it on the menu cursor. isScrollAllowed answers for woven
 * scrolls by comparing the unlocked tier of the scroll's discovery id with the level of its first
 * spell.
 */
package com.lantavik.spellcodex.arscompat.mixin;

import com.specs.irons_spellbooks.menu.SpecsSpellHudMenu;
import com.specs.irons_spellbooks.unlock.SpellUnlockAttachments;
import com.specs.irons_spellbooks.unlock.SpellUnlockData;
import com.specs.irons_spellbooks.unlock.UnlockNetworking;
import com.specs.irons_spellbooks.unlock.UnlockPayloads;
import com.lantavik.spellactionbar.ScrollUtils;
import com.lantavik.spellcodex.arscompat.WovenIds;
import com.lantavik.spellcodex.arscompat.spell.WovenCatalog;

import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Pick requests for woven catalog ids are handled here by placing a woven
 * scroll on the cursor, and woven scrolls pass {@code isScrollAllowed} when
 * their discovery id is unlocked at the scroll's level or higher.
 */
@Mixin(UnlockNetworking.class)
public class UnlockNetworkingMixin {

    @Inject(method = "handlePickSpell", at = @At("HEAD"), cancellable = true, remap = false)
    private static void woven$pick(UnlockPayloads.PickSpellPayload payload, IPayloadContext context,
                                   CallbackInfo ci) {
        if (!WovenIds.isWovenCatalog(payload.spellId())) {
            return;
        }
        // The original handler is cancelled before the queued work runs, so only this path handles
        // woven ids. Other ids reach the original untouched.
        ci.cancel();
        // enqueueWork runs the body on the main game thread rather than the network thread,
        // because the body reads player data and changes the menu.
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)
                    || !(player.containerMenu instanceof SpecsSpellHudMenu menu)) {
                return;
            }
            SpellUnlockData data = player.getData(SpellUnlockAttachments.UNLOCKS.get());
            ResourceLocation id = payload.spellId();
            int tier = payload.tier();
            // The requested tier must lie between 1 and the player's unlocked tier for the id. For
            // example, with tier 3 unlocked, requests for tiers 1 to 3 pass, while 0 or 4 get the
            // locked message.
            if (!data.isSpellUnlocked(id) || tier < 1 || tier > data.getUnlockedTier(id)) {
                player.displayClientMessage(
                        Component.translatable("message.specs_irons_spellbooks.pick_locked")
                                .withStyle(ChatFormatting.RED), true);
                return;
            }
            ItemStack scroll = WovenCatalog.createScroll(player, id, tier);
            if (scroll.isEmpty()) {
                return;
            }
            ItemStack carried = menu.getCarried();
            // The cursor is replaced only when it is empty or already holds a scroll. A carried
            // non-scroll item is never overwritten, but a carried scroll is replaced.
            if (!carried.isEmpty() && !ScrollUtils.isScroll(carried)) {
                return;
            }
            menu.setCarried(scroll);
        });
    }

    @Inject(method = "isScrollAllowed", at = @At("HEAD"), cancellable = true, remap = false)
    private static void woven$scrollAllowed(ItemStack stack, SpellUnlockData unlocks,
                                            CallbackInfoReturnable<Boolean> cir) {
        if (!WovenCatalog.isWovenScroll(stack)) {
            return;
        }
        ResourceLocation id = WovenCatalog.discoveryId(stack);
        SpellData spellData = ISpellContainer.getOrCreate(stack).getSpellAtIndex(0);
        // Levels below 1 are raised to 1, so a level-0 spell still needs tier 1 unlocked.
        int level = Math.max(1, spellData.getLevel());
        cir.setReturnValue(id != null && unlocks != null && unlocks.isSpellUnlocked(id)
                && unlocks.getUnlockedTier(id) >= level);
    }
}

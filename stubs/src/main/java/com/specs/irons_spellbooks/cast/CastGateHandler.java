// Stand-in for the Spell Codex mod's CastGateHandler: cancels a pre-cast of a locked spell or of a level over its unlocked tier.
package com.specs.irons_spellbooks.cast;

import com.specs.irons_spellbooks.catalog.SpellCatalog;
import com.specs.irons_spellbooks.unlock.SpellUnlockAttachments;
import com.specs.irons_spellbooks.unlock.SpellUnlockData;

import io.redspace.ironsspellbooks.api.events.SpellPreCastEvent;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;

public final class CastGateHandler {
    private CastGateHandler() {}

    @SubscribeEvent
    public static void onSpellPreCast(SpellPreCastEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ResourceLocation id = ResourceLocation.parse(event.getSpellId());
        SpellUnlockData unlocks = player.getData(SpellUnlockAttachments.UNLOCKS.get());
        String key = !SpellCatalog.canAccess(SpellCatalog.getSpell(id), unlocks) ? "spell_locked"
                : event.getSpellLevel() > unlocks.getUnlockedTier(id) ? "tier_locked" : null;
        if (key == null) return;
        event.setCanceled(true);
        player.displayClientMessage(Component.translatable("message.specs_irons_spellbooks." + key).withStyle(ChatFormatting.RED), true);
    }
}

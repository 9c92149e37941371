// Stand-in for the Spell Codex mod's UnlockNetworking: unlock sync, the codex's scroll pick, and the scroll access rule.
package com.specs.irons_spellbooks.unlock;

import com.specs.irons_spellbooks.catalog.SpellCatalog;
import com.specs.irons_spellbooks.menu.SpecsSpellHudMenu;

import io.redspace.ironsspellbooks.IronsSpellbooks;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;
import io.redspace.ironsspellbooks.item.Scroll;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class UnlockNetworking {
    private UnlockNetworking() {}

    /** Sends the player's unlock data to the client. */
    public static void applyAccessAndSync(ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, new UnlockPayloads.SyncUnlocksPayload(player.getData(SpellUnlockAttachments.UNLOCKS.get())));
    }

    public static void handleSync(UnlockPayloads.SyncUnlocksPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> SpellCatalog.clientUnlocks = payload.data());
    }

    /** Puts a scroll of an unlocked spell (at a tier up to the unlocked one) on the open codex menu's cursor. */
    public static void handlePickSpell(UnlockPayloads.PickSpellPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player) || !(player.containerMenu instanceof SpecsSpellHudMenu menu)) return;
            SpellUnlockData data = player.getData(SpellUnlockAttachments.UNLOCKS.get());
            ResourceLocation id = payload.spellId();
            AbstractSpell spell = SpellRegistry.getSpell(id);
            if (spell == null || !data.isSpellUnlocked(id) || payload.tier() < 1 || payload.tier() > data.getUnlockedTier(id)) {
                player.displayClientMessage(Component.translatable("message.specs_irons_spellbooks.pick_locked").withStyle(ChatFormatting.RED), true);
                return;
            }
            ItemStack carried = menu.getCarried();
            if (!carried.isEmpty() && !(carried.getItem() instanceof Scroll)) return;
            ItemStack scroll = new ItemStack(BuiltInRegistries.ITEM.get(IronsSpellbooks.id("scroll")));
            ISpellContainer.createScrollContainer(spell, payload.tier(), scroll);
            menu.setCarried(scroll);
        });
    }

    /** The scroll's spell is unlocked at a tier at least the scroll's level. */
    public static boolean isScrollAllowed(ItemStack stack, SpellUnlockData unlocks) {
        SpellData data = ISpellContainer.getOrCreate(stack).getSpellAtIndex(0);
        ResourceLocation id = data.getSpell() == null ? null : data.getSpell().getSpellResource();
        return id != null && unlocks != null && unlocks.isSpellUnlocked(id) && unlocks.getUnlockedTier(id) >= data.getLevel();
    }
}

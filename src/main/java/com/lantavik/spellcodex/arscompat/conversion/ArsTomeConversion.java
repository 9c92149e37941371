/*
 * Moves spells from Ars caster tomes into per-player Woven storage, and back out again. convert
 * stores the tome spell's JSON and flavor under an id computed from its recipe, unlocks that id,
 * consumes one tome, syncs unlocks and Woven data, and then shows an action-bar message. forget
 * removes a stored recipe, locks its id at tier 0 and syncs the same way. Both return false early,
 * before any sync or message, when a check fails.
 */
package com.lantavik.spellcodex.arscompat.conversion;

import com.hollingsworth.arsnouveau.api.registry.SpellCasterRegistry;
import com.hollingsworth.arsnouveau.api.spell.AbstractCaster;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.specs.irons_spellbooks.unlock.SpellUnlockAttachments;
import com.specs.irons_spellbooks.unlock.SpellUnlockData;
import com.specs.irons_spellbooks.unlock.UnlockNetworking;
import com.lantavik.spellcodex.arscompat.WovenIds;
import com.lantavik.spellcodex.arscompat.data.WovenAttachments;
import com.lantavik.spellcodex.arscompat.data.WovenRecipeData;
import com.lantavik.spellcodex.arscompat.network.WovenNetworking;
import com.lantavik.spellcodex.arscompat.recipe.WovenRecipeHash;
import com.lantavik.spellcodex.arscompat.recipe.WovenTomeIndex;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Turns Ars spell data into Woven data.
 *
 * <p>A converted caster tome is stored in the player's {@link WovenRecipeData} attachment
 * and unlocked in the catalog under its recipe-derived id.
 */
public final class ArsTomeConversion {
    private ArsTomeConversion() {
    }

    public static boolean isCasterTome(ItemStack stack) {
        return WovenTomeIndex.isTomeItem(stack);
    }

    /** Consume an Ars caster tome and register+unlock its spell for the player. */
    public static boolean convert(ServerPlayer player, ItemStack tome) {
        if (player == null || !isCasterTome(tome)) return false;
        AbstractCaster<?> caster = SpellCasterRegistry.from(tome);
        // A missing caster, a missing spell or an invalid spell is rejected here, so a tome is
        // never consumed with nothing to store.
        if (caster == null) return false;
        Spell spell = caster.getSpell();
        if (spell == null) return false;
        if (!spell.isValid()) return false;
        // Preserve the tome's own name.
        String tomeName = caster.getSpellName();
        // Only a non-blank tome name replaces the spell's name, and the renamed spell is what gets
        // serialized and shown below.
        if (tomeName != null && !tomeName.isBlank()) spell = spell.withName(tomeName);

        // The id is computed from the serialized recipe alone, not from the name or flavor.
        ResourceLocation catalogId = WovenRecipeHash.idForRecipe(spell.serializeRecipe());
        String json = spell.toJson();
        String flavor = (caster.getFlavorText() == null) ? "" : caster.getFlavorText();

        WovenRecipeData data = player.getData(WovenAttachments.RECIPES.get());
        data.put(catalogId, json, flavor);
        player.setData(WovenAttachments.RECIPES.get(), data);

        SpellUnlockData unlockData = player.getData(SpellUnlockAttachments.UNLOCKS.get());
        // The return value of setSpellUnlocked picks between the converted and already-known
        // messages. The tier is raised to 1 but never lowered when it is already higher.
        boolean newlyUnlocked = unlockData.setSpellUnlocked(catalogId, true);
        if (unlockData.getUnlockedTier(catalogId) < 1) unlockData.setUnlockedTier(catalogId, 1);

        // The tome is consumed only after its data has been stored and unlocked.
        tome.shrink(1);

        UnlockNetworking.applyAccessAndSync(player);
        WovenNetworking.sync(player);

        String name = WovenRecipeHash.displayName(spell.name(), spell.getDisplayString());
        Component msg = Component.translatable(
                newlyUnlocked ? "message.spell_codex_ars_compat.converted"
                        : "message.spell_codex_ars_compat.already_known", name)
                .withStyle(newlyUnlocked ? ChatFormatting.GREEN : ChatFormatting.YELLOW);
        player.displayClientMessage(msg, true);
        return true;
    }

    /** Forget a Woven spell: drop its stored recipe and lock it again. */
    public static boolean forget(ServerPlayer player, ResourceLocation catalogId) {
        // Only Woven catalog ids can be forgotten, so other catalog spells are never locked here.
        if (player == null || catalogId == null || !WovenIds.isWovenCatalog(catalogId)) return false;
        WovenRecipeData data = player.getData(WovenAttachments.RECIPES.get());
        // An id with no stored recipe ends here, without locking or syncing.
        if (!data.remove(catalogId)) return false;
        player.setData(WovenAttachments.RECIPES.get(), data);

        SpellUnlockData unlockData = player.getData(SpellUnlockAttachments.UNLOCKS.get());
        unlockData.setSpellUnlocked(catalogId, false);
        // Tier 0 undoes the minimum tier of 1 that convert sets.
        unlockData.setUnlockedTier(catalogId, 0);

        UnlockNetworking.applyAccessAndSync(player);
        WovenNetworking.sync(player);
        player.displayClientMessage(Component.translatable("message.spell_codex_ars_compat.removed")
                .withStyle(ChatFormatting.YELLOW), true);
        return true;
    }
}

/*
 * Bridges stored woven recipes, which are JSON recipes of the other magic library, into the spell
 * library's views: school spell lists, progress lists, id lookup, scroll creation and icon
 * drawing. On the client it turns ClientWovenRecipes into WovenCatalogSpell instances held in
 * CLIENT_CACHE, rebuilding only when the recipe revision changes. On the server, recipes are read
 * per player from the RECIPES attachment. Entries whose recipe fails to parse or validate are
 * dropped from the cache and appear in progress lists as WovenProgressSpell placeholders.
 */
package com.lantavik.spellcodex.arscompat.spell;

import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.lantavik.spellcodex.arscompat.WovenIds;
import com.lantavik.spellcodex.arscompat.data.ClientWovenRecipes;
import com.lantavik.spellcodex.arscompat.data.ModDataComponents;
import com.lantavik.spellcodex.arscompat.data.WovenAttachments;
import com.lantavik.spellcodex.arscompat.recipe.WovenIcons;
import com.lantavik.spellcodex.arscompat.recipe.WovenRecipeHash;
import com.lantavik.spellcodex.arscompat.recipe.WovenTomeIndex;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.FMLEnvironment;

public final class WovenCatalog {
    /**
     * The map is insertion ordered, so the school list follows the iteration order of
     * ClientWovenRecipes.recipes().
     */
    private static final Map<ResourceLocation, WovenCatalogSpell> CLIENT_CACHE = new LinkedHashMap<>();
    /**
     * This starts at Integer.MIN_VALUE so that the first rebuild runs, unless the client revision
     * is that same value.
     */
    private static int cacheRevision = Integer.MIN_VALUE;

    private WovenCatalog() {
    }

    public static boolean isWrapper(AbstractSpell spell) {
        return spell != null && WovenIds.wrapperId().equals(spell.getSpellResource());
    }

    public static List<AbstractSpell> extraForSchool(SchoolType school) {
        // Only the Ars school gets extra spells; a null school or any other school gets an
        // immutable empty list.
        if (school == null || !ArsSchoolRegistry.ARS_RESOURCE.equals(school.getId())) {
            return List.of();
        }
        // The cache is built from client-only recipe data, so on a server this method always
        // returns nothing.
        if (!FMLEnvironment.dist.isClient()) {
            return List.of();
        }
        rebuildClientCache();
        // Callers get a copy and cannot change the cache through it.
        return new ArrayList<>(CLIENT_CACHE.values());
    }

    /**
     * Lists every known catalog id, using a placeholder entry when the recipe cannot be built
     * into a full {@link WovenCatalogSpell}.
     */
    public static List<AbstractSpell> progressSpells(SchoolType school) {
        if (school == null || !ArsSchoolRegistry.ARS_RESOURCE.equals(school.getId())) {
            return List.of();
        }
        LinkedHashMap<ResourceLocation, AbstractSpell> listed = new LinkedHashMap<>();
        // Ids from the tome index go in first and keep their order; on the client, cached ids that
        // the index does not hold are added after them, and putIfAbsent stops duplicates.
        for (ResourceLocation id : WovenTomeIndex.uniqueCatalogIds()) {
            listed.put(id, progressSpell(id));
        }
        if (FMLEnvironment.dist.isClient()) {
            rebuildClientCache();
            for (ResourceLocation id : CLIENT_CACHE.keySet()) {
                listed.putIfAbsent(id, progressSpell(id));
            }
        }
        return new ArrayList<>(listed.values());
    }

    public static boolean hasProgressEntries() {
        // This is true when the tome index has any id, or, on the client only, when any recipe was
        // received.
        return !WovenTomeIndex.uniqueCatalogIds().isEmpty()
                || (FMLEnvironment.dist.isClient() && !ClientWovenRecipes.recipes().isEmpty());
    }

    public static AbstractSpell resolve(ResourceLocation id) {
        if (!WovenIds.isWovenCatalog(id)) {
            return null;
        }
        // Without a player a server cannot resolve a woven id, so null is returned there, as it is
        // for ids that are not woven catalog ids.
        if (FMLEnvironment.dist.isClient()) {
            rebuildClientCache();
            return CLIENT_CACHE.get(id);
        }
        return null;
    }

    public static AbstractSpell resolve(ResourceLocation id, ServerPlayer player) {
        // If there is no player or the id is not a catalog id, this falls back to the player-less
        // lookup.
        if (!WovenIds.isWovenCatalog(id) || player == null) {
            return resolve(id);
        }
        String json = player.getData(WovenAttachments.RECIPES.get()).json(id);
        // A missing recipe gives null; a recipe that does not parse or is invalid also gives null
        // through fromJson.
        return json == null ? null : fromJson(id, json, player.getData(WovenAttachments.RECIPES.get()).flavor(id));
    }

    public static ItemStack createScroll(ServerPlayer player, ResourceLocation catalogId, int level) {
        // A level below 1 gives an empty stack, as does a player with no recipe stored for the id.
        if (player == null || catalogId == null || level < 1) {
            return ItemStack.EMPTY;
        }
        String json = player.getData(WovenAttachments.RECIPES.get()).json(catalogId);
        if (json == null) {
            return ItemStack.EMPTY;
        }
        Item scrollItem = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "scroll"));
        AbstractSpell wrapper = SpellRegistry.getSpell(WovenIds.wrapperId());
        // This guards the case where the scroll item or the wrapper spell cannot be found in the
        // registries.
        if (scrollItem == null || wrapper == null) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = new ItemStack(scrollItem);
        // The scroll's container holds the wrapper spell at level 1; the recipe JSON and the
        // catalog id stored on the stack are what decide which recipe it carries.
        ISpellContainer.createScrollContainer(wrapper, 1, stack);
        stack.set(ModDataComponents.ARS_SPELL_JSON.get(), json);
        stack.set(ModDataComponents.WOVEN_ID.get(), catalogId);
        return stack;
    }

    public static boolean isWovenScroll(ItemStack stack) {
        return stack != null && !stack.isEmpty()
                && (stack.has(ModDataComponents.ARS_SPELL_JSON.get())
                || WovenIds.isWovenCatalog(stack.get(ModDataComponents.WOVEN_ID.get())));
    }

    public static String displayName(ItemStack stack) {
        Spell ars = WovenSpell.parse(stack);
        if (ars == null) {
            return null;
        }
        return WovenRecipeHash.displayName(ars.name(), ars.getDisplayString());
    }

    public static ResourceLocation discoveryId(ItemStack stack) {
        if (!isWovenScroll(stack)) {
            return null;
        }
        ResourceLocation id = stack.get(ModDataComponents.WOVEN_ID.get());
        // An explicit id is preferred; otherwise the id is derived by hashing the parsed recipe,
        // so two scrolls with the same recipe get the same id.
        if (id != null) {
            return id;
        }
        Spell spell = WovenSpell.parse(stack);
        return spell == null ? null : WovenRecipeHash.idForRecipe(spell.serializeRecipe());
    }

    public static void blitCatalog(GuiGraphics graphics, AbstractSpell spell, int x, int y, int size) {
        // Catalog spells draw from their own parsed recipe; other spells, such as progress
        // placeholders, are looked up in the client recipes by their id and drawn only if one is
        // found.
        if (spell instanceof WovenCatalogSpell woven) {
            WovenIcons.blit(graphics, woven.arsSpell(), x, y, size);
            return;
        }
        Spell ars = ClientWovenRecipes.spell(spell.getSpellResource());
        if (ars != null) {
            WovenIcons.blit(graphics, ars, x, y, size);
        }
    }

    public static boolean blitScroll(GuiGraphics graphics, ItemStack stack, int x, int y, int size) {
        // It returns false when the scroll has no readable recipe, and the caller then draws its
        // own icon.
        Spell ars = ClientWovenRecipes.spellFromScroll(stack);
        if (ars == null) {
            return false;
        }
        WovenIcons.blit(graphics, ars, x, y, size);
        return true;
    }

    private static void rebuildClientCache() {
        int revision = ClientWovenRecipes.getRevision();
        // For example, if the revision is still 7 from the last rebuild, the cache is left as it
        // is; at 8 it is cleared and fully rebuilt.
        if (revision == cacheRevision) {
            return;
        }
        cacheRevision = revision;
        CLIENT_CACHE.clear();
        for (Map.Entry<ResourceLocation, String> entry : ClientWovenRecipes.recipes().entrySet()) {
            WovenCatalogSpell spell = fromJson(entry.getKey(), entry.getValue(),
                    ClientWovenRecipes.flavor(entry.getKey()));
            if (spell != null) {
                CLIENT_CACHE.put(entry.getKey(), spell);
            }
        }
    }

    private static WovenCatalogSpell fromJson(ResourceLocation id, String json, String flavor) {
        try {
            Spell spell = Spell.fromJson(json);
            // Any parse exception, a null result or an invalid spell all give null, so callers see
            // only a missing entry.
            if (spell == null || !spell.isValid()) {
                return null;
            }
            return new WovenCatalogSpell(id, spell, flavor);
        } catch (Exception ignored) {
            return null;
        }
    }

    private static AbstractSpell progressSpell(ResourceLocation id) {
        // On the client, a successfully built catalog spell replaces the placeholder; on a server,
        // or after a failed parse, the id gets a WovenProgressSpell.
        if (FMLEnvironment.dist.isClient()) {
            rebuildClientCache();
            WovenCatalogSpell converted = CLIENT_CACHE.get(id);
            if (converted != null) {
                return converted;
            }
        }
        return new WovenProgressSpell(id);
    }
}

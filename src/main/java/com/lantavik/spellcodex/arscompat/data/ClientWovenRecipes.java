package com.lantavik.spellcodex.arscompat.data;

import com.hollingsworth.arsnouveau.api.spell.Spell;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Client-side mirror of the player's Woven Ars-spell data (recipes + flavors).
 * The revision is bumped on every change.
 */
public final class ClientWovenRecipes {
    private static Map<ResourceLocation, String> recipes = Collections.emptyMap();
    private static Map<ResourceLocation, String> flavors = Map.of();
    private static int revision;

    private ClientWovenRecipes() {
    }

    /** Replace the mirror wholesale. */
    public static void apply(Map<ResourceLocation, String> newRecipes, Map<ResourceLocation, String> newFlavors) {
        // The maps are copied, so later changes to the caller's maps don't reach the mirror, and
        // readers get unmodifiable views.
        recipes = Collections.unmodifiableMap(new HashMap<>(newRecipes));
        flavors = Collections.unmodifiableMap(new HashMap<>(newFlavors));
        // Callers can compare revisions to detect that the data was replaced and rebuild anything
        // cached from it.
        revision++;
    }

    public static int getRevision() {
        return revision;
    }

    public static String json(ResourceLocation id) {
        return recipes.get(id);
    }

    public static String flavor(ResourceLocation id) {
        String f = flavors.get(id);
        return f == null ? "" : f;
    }

    /** Parse a Woven ars_nouveau spell from its stored json, or null. */
    public static Spell spell(ResourceLocation id) {
        String json = json(id);
        if (json == null || json.isBlank()) return null;
        try {
            // Malformed stored json gives null instead of throwing, so one bad entry can't break
            // client rendering.
            return Spell.fromJson(json);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Resolve the spell a scroll grants. Prefer the json embedded on the scroll;
     * fall back to the mirror by id. Null if unresolvable.
     */
    public static Spell spellFromScroll(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return null;
        String json = stack.get(ModDataComponents.ARS_SPELL_JSON.get());
        if (json != null && !json.isBlank()) {
            // When a scroll has embedded json, that json decides the result: a parse failure
            // returns null and does not fall back to the id.
            try {
                return Spell.fromJson(json);
            } catch (Exception e) {
                return null;
            }
        }
        // A scroll with neither component gives a null id, and the mirror has no entry for it, so
        // the result is null.
        ResourceLocation id = stack.get(ModDataComponents.WOVEN_ID.get());
        return spell(id);
    }

    /** Read-only view of all mirrored recipes. */
    public static Map<ResourceLocation, String> recipes() {
        return recipes;
    }
}

package com.lantavik.spellcodex.arscompat.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Persistent per-player store of known Ars spell recipes for Woven.
 *
 * Each entry maps a catalog id to a serialized Ars {@link com.hollingsworth.arsnouveau.api.spell.Spell}
 * JSON (Ars' own {@code toJson()} format), with optional flavor text per id.
 */
public class WovenRecipeData {
    /**
     * The map keys must be valid resource locations, or decoding fails.
     */
    public static final Codec<WovenRecipeData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.unboundedMap(ResourceLocation.CODEC, Codec.STRING)
                    .fieldOf("recipes").forGetter(WovenRecipeData::recipes),
            // Optional so data without flavors still loads.
            Codec.unboundedMap(ResourceLocation.CODEC, Codec.STRING)
                    .optionalFieldOf("flavors", Map.of()).forGetter(WovenRecipeData::flavors)
    ).apply(instance, WovenRecipeData::new));

    private final Map<ResourceLocation, String> recipes;
    private final Map<ResourceLocation, String> flavors;

    public WovenRecipeData() {
        this(Map.of(), Map.of());
    }

    public WovenRecipeData(Map<ResourceLocation, String> recipes, Map<ResourceLocation, String> flavors) {
        // Copied into HashMaps because the codec and the no-argument constructor pass immutable
        // maps, and put and remove have to mutate them.
        this.recipes = new HashMap<>(recipes);
        this.flavors = new HashMap<>(flavors);
    }

    public Map<ResourceLocation, String> recipes() {
        // Callers get immutable snapshots, so they cannot change the store without going through
        // put or remove.
        return Map.copyOf(recipes);
    }

    public Map<ResourceLocation, String> flavors() {
        return Map.copyOf(flavors);
    }

    public String json(ResourceLocation id) {
        return recipes.get(id);
    }

    /** Flavor text for a spell; empty string if none. */
    public String flavor(ResourceLocation id) {
        String f = flavors.get(id);
        return f == null ? "" : f;
    }

    /**
     * Stores a spell and its flavor text. Returns true when the recipe is new
     * or its json changed.
     */
    public boolean put(ResourceLocation id, String json, String flavor) {
        String previous = recipes.put(id, json);
        // A blank or null flavor deletes any old one, so "" from convert clears stale flavor text.
        if (flavor == null || flavor.isBlank()) flavors.remove(id);
        else flavors.put(id, flavor);
        // Storing identical json again returns false even when the flavor changed.
        return previous == null || !previous.equals(json);
    }

    /** Remove a spell and its flavor; returns true if it was present. */
    public boolean remove(ResourceLocation id) {
        // The flavor is removed even when no recipe exists, so no orphaned flavor remains.
        flavors.remove(id);
        return recipes.remove(id) != null;
    }
}

// Stand-in for Ars Nouveau's Spell: a name and an ordered glyph list, read and written as JSON.
package com.hollingsworth.arsnouveau.api.spell;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hollingsworth.arsnouveau.api.registry.GlyphRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;

public record Spell(String name, List<AbstractSpellPart> recipe) {
    public Spell {
        recipe = List.copyOf(recipe);
    }

    public Spell(AbstractSpellPart... parts) {
        this("", List.of(parts));
    }

    public Spell withName(String name) { return new Spell(name, recipe); }
    public List<AbstractSpellPart> unsafeList() { return recipe; }
    public boolean isValid() { return getCastMethod() != null; }

    public AbstractCastMethod getCastMethod() {
        return !recipe.isEmpty() && recipe.get(0) instanceof AbstractCastMethod method ? method : null;
    }

    public int getCost() {
        return recipe.stream().mapToInt(AbstractSpellPart::getCastingCost).sum();
    }

    public String getDisplayString() {
        return recipe.stream().map(AbstractSpellPart::getLocaleName).collect(Collectors.joining(" "));
    }

    public List<ResourceLocation> serializeRecipe() {
        return recipe.stream().map(AbstractSpellPart::getRegistryName).toList();
    }

    public String toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("name", name);
        JsonArray ids = new JsonArray();
        serializeRecipe().forEach(id -> ids.add(id.toString()));
        json.add("recipe", ids);
        return json.toString();
    }

    /** Throws on malformed JSON, a missing field or an unknown glyph id. */
    public static Spell fromJson(String text) {
        JsonObject json = JsonParser.parseString(text).getAsJsonObject();
        List<AbstractSpellPart> parts = new ArrayList<>();
        for (JsonElement id : json.getAsJsonArray("recipe")) {
            AbstractSpellPart part = GlyphRegistry.getSpellPart(ResourceLocation.parse(id.getAsString()));
            if (part == null) throw new IllegalArgumentException("Unknown glyph " + id);
            parts.add(part);
        }
        return new Spell(json.get("name").getAsString(), parts);
    }
}

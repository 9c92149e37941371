package com.lantavik.spellcodex.arscompat.recipe;

import com.lantavik.spellcodex.arscompat.WovenIds;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * Catalog ids and names of woven spells, derived from their Ars recipe.
 */
public final class WovenRecipeHash {
    private WovenRecipeHash() {
    }

    /** The same glyph sequence always gives the same id; the lowercase hex SHA-256 keeps it a valid path. */
    public static ResourceLocation idForRecipe(List<ResourceLocation> recipe) {
        StringBuilder text = new StringBuilder();
        // Each glyph is followed by ';', so [a:b, c:d] hashes "a:b;c:d;". Order matters, and an
        // empty list still gives one fixed id.
        for (ResourceLocation glyph : recipe) text.append(glyph).append(';');
        try {
            // SHA-256 gives 32 bytes, so the path is 64 hex characters.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return WovenIds.catalogId(HexFormat.of().formatHex(digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to throw.
            throw new IllegalStateException(e);
        }
    }

    /** The spell's own name when it is not blank, else its glyph display string. */
    public static String displayName(String name, String displayString) {
        // Null, empty and whitespace-only names all fall back.
        return name != null && !name.isBlank() ? name : displayString;
    }
}

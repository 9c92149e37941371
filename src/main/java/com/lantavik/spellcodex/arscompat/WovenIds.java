package com.lantavik.spellcodex.arscompat;

import net.minecraft.resources.ResourceLocation;

/**
 * Canonical identifiers for woven catalog spells.
 *
 * <p>Woven catalog spells are {@code spell_codex_ars_compat:w_<hash>}. All runtime code that
 * mentions the prefix should go through this class so the string only ever appears in one place.
 */
public final class WovenIds {

    /** The path prefix every woven catalog id starts with. */
    public static final String PREFIX = "w_";

    private WovenIds() {}

    /** The catalog id for a woven catalog entry whose content hash is {@code hashHex}. */
    public static ResourceLocation catalogId(String hashHex) {
        // The hex hash is appended as is, so it must already be a valid resource path (lowercase,
        // no illegal characters) or this call throws.
        return ResourceLocation.fromNamespaceAndPath(SpellCodexArsCompat.MOD_ID, PREFIX + hashHex);
    }

    /** True when {@code id} is one of our woven catalog spells (the {@code w_} prefix). */
    public static boolean isWovenCatalog(ResourceLocation id) {
        // Null-tolerant; any id in this namespace whose path starts with "w_" counts, whether or
        // not a catalog entry exists for it.
        return id != null
                && SpellCodexArsCompat.MOD_ID.equals(id.getNamespace())
                && id.getPath().startsWith(PREFIX);
    }

    /** The id of the wrapper spell. */
    public static ResourceLocation wrapperId() {
        // The wrapper spell's id has no "w_" prefix, so isWovenCatalog is false for it.
        return ResourceLocation.fromNamespaceAndPath(SpellCodexArsCompat.MOD_ID, "woven_spell");
    }
}

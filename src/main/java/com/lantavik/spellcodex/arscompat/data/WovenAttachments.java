package com.lantavik.spellcodex.arscompat.data;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Attachment types (persistent per-player data) owned by Woven.
 * Currently just the Ars-spell recipe data.
 */
public final class WovenAttachments {

    /**
     * This register has to be attached to the mod event bus, or RECIPES never resolves and get()
     * fails.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "spell_codex_ars_compat");

    /** Per-player Ars-spell recipe store: catalog id -> Spell JSON. Copied on death. */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<WovenRecipeData>> RECIPES =
            ATTACHMENT_TYPES.register("woven_recipes", () -> AttachmentType.builder(WovenRecipeData::new)
                    .serialize(WovenRecipeData.CODEC)
                    .copyOnDeath()
                    .build());

    private WovenAttachments() {}
}

/*
 * Names the item tag that ArsSchoolRegistry gives the Ars school as its focus; which items belong
 * to the tag is decided by tag data, not here.
 */
package com.lantavik.spellcodex.arscompat.spell;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class ArsFocusTags {
    public static final TagKey<Item> ARS_FOCUS = TagKey.create(Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath("spell_codex_ars_compat", "ars_focus"));

    private ArsFocusTags() {
    }
}

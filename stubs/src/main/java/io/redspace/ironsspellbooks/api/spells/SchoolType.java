// Stand-in for Iron's SchoolType: a school's id, focus tag, name, attributes, sound and damage type.
package io.redspace.ironsspellbooks.api.spells;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;

public class SchoolType {
    private final ResourceLocation id;
    private final Component displayName;

    /**
     * Keeps only the id and display name; the focus, attributes, cast sound and damage type are
     * dropped, unlike Iron's class.
     */
    public SchoolType(ResourceLocation id, TagKey<Item> focus, Component displayName, Holder<Attribute> powerAttribute,
                      Holder<Attribute> resistanceAttribute, Holder<SoundEvent> defaultCastSound, ResourceKey<DamageType> damageType) {
        this.id = id;
        this.displayName = displayName;
    }

    public ResourceLocation getId() { return id; }
    public Component getDisplayName() { return displayName; }
}

// Stand-in for Minecraft's EntityType: a registered kind of entity and the attributes its instances carry.
package net.minecraft.world.entity;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.world.entity.ai.attributes.Attribute;

public final class EntityType<T extends Entity> {
    /** Filled by the host from EntityAttributeModificationEvent. */
    public final Set<Attribute> attributes = new LinkedHashSet<>();
}

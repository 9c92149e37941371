/*
 * Registers two percentage attributes for the Ars school, spell power and magic resistance,
 * through a deferred register. It also attaches both of them to every entity type whose attributes
 * the game lets mods modify. register must be given the mod event bus during setup so that the
 * holders are filled before ArsSchoolRegistry's school reads them.
 */
package com.lantavik.spellcodex.arscompat.spell;

import io.redspace.ironsspellbooks.api.attribute.MagicPercentAttribute;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ArsAttributeRegistry {
    private static final DeferredRegister<Attribute> ATTRIBUTES =
            DeferredRegister.create(Registries.ATTRIBUTE, "spell_codex_ars_compat");

    public static final DeferredHolder<Attribute, Attribute> ARS_SPELL_POWER =
            ATTRIBUTES.register("ars_spell_power", () -> new MagicPercentAttribute(
                    "attribute.spell_codex_ars_compat.ars_spell_power", 1.0d, -100.0d, 100.0d).setSyncable(true));
    public static final DeferredHolder<Attribute, Attribute> ARS_MAGIC_RESIST =
            ATTRIBUTES.register("ars_magic_resist", () -> new MagicPercentAttribute(
                    "attribute.spell_codex_ars_compat.ars_magic_resist", 1.0d, -100.0d, 100.0d).setSyncable(true));

    private ArsAttributeRegistry() {
    }

    public static void register(IEventBus bus) {
        ATTRIBUTES.register(bus);
        // Without this listener the attributes would exist in the registry, but no entity would
        // carry them, so lookups of them on entities would find nothing.
        bus.addListener(ArsAttributeRegistry::modifyEntityAttributes);
    }

    private static void modifyEntityAttributes(EntityAttributeModificationEvent event) {
        // This is a cross product: each entity type offered by the event gets every entry of
        // ATTRIBUTES, so both of these attributes are added to all of those types.
        event.getTypes().forEach(type -> ATTRIBUTES.getEntries().forEach(attr -> event.add(type, attr)));
    }
}

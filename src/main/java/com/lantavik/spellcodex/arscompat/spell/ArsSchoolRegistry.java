/*
 * Registers the single Ars spell school with the spell library's school registry, tying together
 * the focus tag, a purple-styled translatable name, the two attributes from ArsAttributeRegistry,
 * a cast sound and the Ars damage key. ARS_RESOURCE is the id that the other classes compare
 * against to recognise this school, so it has to stay equal to the id given to SchoolType.
 * register must run on the mod bus before the supplier is read.
 */
package com.lantavik.spellcodex.arscompat.spell;

import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ArsSchoolRegistry {
    public static final DeferredRegister<SchoolType> SCHOOLS =
            DeferredRegister.create(SchoolRegistry.SCHOOL_REGISTRY_KEY, "spell_codex_ars_compat");
    public static final ResourceLocation ARS_RESOURCE =
            ResourceLocation.fromNamespaceAndPath("spell_codex_ars_compat", "ars");
    /**
     * The SchoolType is built lazily, when the registry fires, and receives the attribute holders
     * themselves rather than their values, so it does not depend on the order in which the two
     * registers are filled.
     */
    public static final Supplier<SchoolType> ARS =
            SCHOOLS.register("ars", () -> new SchoolType(
                    ARS_RESOURCE,
                    ArsFocusTags.ARS_FOCUS,
                    Component.translatable("school.spell_codex_ars_compat.ars")
                            .withStyle(Style.EMPTY.withColor(0xC75BFF)),
                    ArsAttributeRegistry.ARS_SPELL_POWER,
                    ArsAttributeRegistry.ARS_MAGIC_RESIST,
                    BuiltInRegistries.SOUND_EVENT.wrapAsHolder(SoundEvents.ILLUSIONER_CAST_SPELL),
                    ArsDamageTypes.ARS_MAGIC));

    private ArsSchoolRegistry() {
    }

    public static void register(IEventBus bus) {
        SCHOOLS.register(bus);
    }
}

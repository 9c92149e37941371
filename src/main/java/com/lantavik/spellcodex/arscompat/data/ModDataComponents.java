package com.lantavik.spellcodex.arscompat.data;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Woven data components used by our scrolls.
 *
 * <ul>
 *   <li>{@code ARS_SPELL_JSON} — the scroll's own Ars spell, as serialized JSON.</li>
 *   <li>{@code WOVEN_ID} — which Woven spell this scroll teaches.</li>
 * </ul>
 */
public final class ModDataComponents {

    /**
     * The namespace has to match the other registers so the component ids resolve under the same
     * mod id.
     */
    public static final DeferredRegister.DataComponents DATA_COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "spell_codex_ars_compat");

    /** The scroll's own Ars spell, as a serialized-Spell JSON. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> ARS_SPELL_JSON =
            DATA_COMPONENTS.registerComponentType("ars_spell_json", builder ->
                    builder.persistent(Codec.STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8));

    /** The Woven spell this scroll teaches. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ResourceLocation>> WOVEN_ID =
            DATA_COMPONENTS.registerComponentType("woven_id", builder ->
                    builder.persistent(ResourceLocation.CODEC).networkSynchronized(ResourceLocation.STREAM_CODEC));

    private ModDataComponents() {
    }
}

// Stand-in for Ars Nouveau's mod setup: registers the glyphs, their items, the caster tome, the caster component and the mana attachment.
package com.hollingsworth.arsnouveau;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.hollingsworth.arsnouveau.api.registry.GlyphRegistry;
import com.hollingsworth.arsnouveau.api.spell.SpellCaster;
import com.hollingsworth.arsnouveau.common.items.CasterTome;
import com.mojang.serialization.Codec;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ArsNouveau {
    private ArsNouveau() {}

    public static final String MODID = "ars_nouveau";
    public static final CasterTome CASTER_TOME = new CasterTome();
    public static final DataComponentType<SpellCaster> CASTER = DataComponentType.<SpellCaster>builder().persistent(SpellCaster.CODEC).build();
    public static final AttachmentType<Integer> MANA = AttachmentType.builder(() -> 100)
            .serialize(Codec.<Integer>of(JsonPrimitive::new, JsonElement::getAsInt)).build();
    private static boolean done;

    public static ResourceLocation prefix(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }

    /** Called by the host before the mod loads; later calls do nothing. */
    public static void setup() {
        if (done) return;
        done = true;
        BuiltInRegistries.ITEM.register(prefix("caster_tome"), CASTER_TOME);
        BuiltInRegistries.DATA_COMPONENT_TYPE.register(prefix("caster"), CASTER);
        NeoForgeRegistries.ATTACHMENT_TYPES.register(prefix("mana"), MANA);
        for (var part : GlyphRegistry.ALL) {
            GlyphRegistry.PARTS.put(part.getRegistryName(), part);
            // Glyph items are plain Items here, whereas Ars Nouveau registers each glyph as an
            // instance of its Glyph item class.
            BuiltInRegistries.ITEM.register(prefix("glyph_" + part.getRegistryName().getPath()), new Item(new Item.Properties()));
        }
    }
}

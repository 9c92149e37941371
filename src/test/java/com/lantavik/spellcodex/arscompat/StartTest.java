/*
 * After one TestWorld.start through the host loader, checks that the mod's registrations exist:
 * the conversion station entries and its creative tab, the data components, the woven_recipes
 * attachment, the player attributes, the Ars school, the woven spell and the network payloads.
 */
package com.lantavik.spellcodex.arscompat;

import com.lantavik.spellcodex.arscompat.registry.ModItems;
import com.specs.irons_spellbooks.catalog.SpellCatalog;

import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;

import java.util.List;

import host.Loader;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class StartTest {
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(SpellCodexArsCompat.MOD_ID, path);
    }

    @Test
    void theLoaderLoadsTheModAndTheMixinsApply() throws Exception {
        TestWorld.start();
        // The same conversion_station id must exist in all four registries; the assertion message
        // is the registry's key, so a failure names the registry that lacks it.
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU)) {
            assertNotNull(registry.get(id("conversion_station")), registry.key().location().toString());
        }
        // The main tab must show exactly one stack, the conversion station item, and nothing else.
        assertEquals(List.of(ModItems.CONVERSION_STATION.get()),
                BuiltInRegistries.CREATIVE_MODE_TAB.get(id("main")).getDisplayItems().stream().map(s -> s.getItem()).toList());
        assertNotNull(BuiltInRegistries.DATA_COMPONENT_TYPE.get(id("ars_spell_json")));
        assertNotNull(BuiltInRegistries.DATA_COMPONENT_TYPE.get(id("woven_id")));
        assertNotNull(NeoForgeRegistries.ATTACHMENT_TYPES.get(id("woven_recipes")));
        // Both attributes must be among those the host's player type carries, not merely
        // registered.
        assertTrue(Loader.PLAYER.attributes.containsAll(List.of(BuiltInRegistries.ATTRIBUTE.get(id("ars_spell_power")),
                BuiltInRegistries.ATTRIBUTE.get(id("ars_magic_resist")))));
        assertNotNull(SchoolRegistry.getSchool(id("ars")));
        assertNotNull(SpellRegistry.getSpell(id("woven_spell")));
        assertEquals("2", PayloadRegistrar.REGISTERED.get(id("sync_woven_recipes")).version());
        assertEquals("2", PayloadRegistrar.REGISTERED.get(id("remove_woven_spell")).version());
        // woven_spell is registered as an Iron's spell, yet the catalog must not list it.
        assertFalse(SpellCatalog.isListed(SpellRegistry.getSpell(id("woven_spell"))));
    }
}

// Stand-in for Iron's Spells 'n Spellbooks' own setup: its scroll item, spell container component, magic data, and host data (a fire school with one spell).
package io.redspace.ironsspellbooks;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.item.Scroll;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class IronsSpellbooks {
    public static final String MODID = "irons_spellbooks";
    public static final ResourceLocation FIRE = id("fire");

    private IronsSpellbooks() {}

    public static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath(MODID, path); }

    public static void setup() {
        // A second call finds the scroll already registered and returns at once, so nothing is
        // registered twice.
        if (BuiltInRegistries.ITEM.containsKey(id("scroll"))) return;
        BuiltInRegistries.ITEM.register(id("scroll"), new Scroll());
        BuiltInRegistries.DATA_COMPONENT_TYPE.register(id("spell_container"), ISpellContainer.COMPONENT);
        MagicData.register();
        SchoolRegistry.REGISTRY.register(FIRE, new SchoolType(FIRE, null, Component.translatable("school.irons_spellbooks.fire"), null, null, null, null));
        // Only the fire school and this one spell exist here, while Iron's registers many of each.
        // Its cost is 15 plus 5 per level, so level 3 costs 15 + 5 × 2 = 25.
        SpellRegistry.REGISTRY.register(id("firebolt"), new AbstractSpell() {
            private final DefaultConfig config = new DefaultConfig().setSchoolResource(FIRE).setMaxLevel(10);

            {
                baseManaCost = 15;
                manaCostPerLevel = 5;
            }

            public ResourceLocation getSpellResource() { return id("firebolt"); }
            public DefaultConfig getDefaultConfig() { return config; }
            public CastType getCastType() { return CastType.INSTANT; }
        });
    }
}

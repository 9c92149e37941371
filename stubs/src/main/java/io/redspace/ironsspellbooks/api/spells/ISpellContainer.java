// Stand-in for Iron's spell container: the spells an item holds, kept in the irons_spellbooks:spell_container component.
package io.redspace.ironsspellbooks.api.spells;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface ISpellContainer {
    DataComponentType<ISpellContainer> COMPONENT = DataComponentType.<ISpellContainer>builder().persistent(Codec.of(container -> {
        JsonArray spells = new JsonArray();
        for (SpellData data : ((Spells) container).spells()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", data.getSpell().getSpellResource().toString());
            o.addProperty("level", data.getLevel());
            spells.add(o);
        }
        return spells;
    }, json -> {
        List<SpellData> spells = new ArrayList<>();
        json.getAsJsonArray().forEach(e -> spells.add(new SpellData(SpellRegistry.getSpell(ResourceLocation.parse(e.getAsJsonObject().get("id").getAsString())),
                e.getAsJsonObject().get("level").getAsInt())));
        return new Spells(spells);
    })).build();

    SpellData getSpellAtIndex(int index);

    int getActiveSpellCount();

    /** Puts one spell at the given level on the stack, as a scroll holds it. */
    static void createScrollContainer(AbstractSpell spell, int level, ItemStack stack) {
        // Holds just this one spell; Iron's real container also records a maximum spell count and
        // other settings, none of which exist here.
        stack.set(COMPONENT, new Spells(List.of(new SpellData(spell, level))));
    }

    static ISpellContainer getOrCreate(ItemStack stack) {
        ISpellContainer container = stack.get(COMPONENT);
        return container != null ? container : new Spells(List.of());
    }

    record Spells(List<SpellData> spells) implements ISpellContainer {
        public SpellData getSpellAtIndex(int index) { return index >= 0 && index < spells.size() ? spells.get(index) : SpellData.EMPTY; }
        public int getActiveSpellCount() { return spells.size(); }
    }
}

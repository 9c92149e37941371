// Stand-in for Ars Nouveau's SpellCaster: the caster stored on a caster tome (component ars_nouveau:caster).
package com.hollingsworth.arsnouveau.api.spell;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

/**
 * Holds one spell, whereas Ars Nouveau's SpellCaster keeps several spell slots and a current slot.
 */
public record SpellCaster(Spell spell, String spellName, String flavorText) implements AbstractCaster<SpellCaster> {
    public static final Codec<SpellCaster> CODEC = Codec.of(caster -> {
        JsonObject json = new JsonObject();
        json.addProperty("spell", caster.spell.toJson());
        json.addProperty("name", caster.spellName);
        json.addProperty("flavor", caster.flavorText);
        return json;
    }, json -> {
        JsonObject o = json.getAsJsonObject();
        return new SpellCaster(Spell.fromJson(o.get("spell").getAsString()), o.get("name").getAsString(), o.get("flavor").getAsString());
    });

    public Spell getSpell() { return spell; }
    public String getSpellName() { return spellName; }
    public String getFlavorText() { return flavorText; }
}

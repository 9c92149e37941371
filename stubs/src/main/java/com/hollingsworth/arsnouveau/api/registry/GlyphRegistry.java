// Stand-in for Ars Nouveau's glyph registry: the host's spell parts by id, filled by ArsNouveau.setup().
package com.hollingsworth.arsnouveau.api.registry;

import com.hollingsworth.arsnouveau.api.spell.AbstractCastMethod;
import com.hollingsworth.arsnouveau.api.spell.AbstractEffect;
import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import static com.hollingsworth.arsnouveau.ArsNouveau.prefix;

public final class GlyphRegistry {
    private GlyphRegistry() {}

    public static final AbstractCastMethod PROJECTILE = new AbstractCastMethod(prefix("projectile"), "Projectile", 10) {};
    public static final AbstractCastMethod TOUCH = new AbstractCastMethod(prefix("touch"), "Touch", 5) {};
    public static final AbstractCastMethod SELF = new AbstractCastMethod(prefix("self"), "Self", 10) {};
    public static final AbstractEffect HARM = new AbstractEffect(prefix("harm"), "Harm", 20) {};
    public static final AbstractEffect IGNITE = new AbstractEffect(prefix("ignite"), "Ignite", 25) {};
    public static final AbstractEffect HEAL = new AbstractEffect(prefix("heal"), "Heal", 50) {};
    public static final AbstractEffect BREAK = new AbstractEffect(prefix("break"), "Break", 10) {};
    public static final List<AbstractSpellPart> ALL = List.of(PROJECTILE, TOUCH, SELF, HARM, IGNITE, HEAL, BREAK);
    public static final Map<ResourceLocation, AbstractSpellPart> PARTS = new LinkedHashMap<>();

    public static AbstractSpellPart getSpellPart(ResourceLocation id) {
        return PARTS.get(id);
    }
}

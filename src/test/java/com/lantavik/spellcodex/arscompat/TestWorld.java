package com.lantavik.spellcodex.arscompat;

import com.hollingsworth.arsnouveau.ArsNouveau;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.common.crafting.recipes.CasterTomeData;
import com.lantavik.spellcodex.arscompat.conversion.ArsTomeConversion;
import com.lantavik.spellcodex.arscompat.recipe.WovenRecipeHash;

import host.Game;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import static com.hollingsworth.arsnouveau.api.registry.GlyphRegistry.HARM;
import static com.hollingsworth.arsnouveau.api.registry.GlyphRegistry.IGNITE;
import static com.hollingsworth.arsnouveau.api.registry.GlyphRegistry.PROJECTILE;

/** Shared steps of the tests: a new world through the stand-in game, tomes, learning a spell, drawing a screen. */
public final class TestWorld {
    private TestWorld() {}

    public static ServerPlayer start() throws Exception {
        return Game.start();
    }

    /** Projectile, Harm, Ignite: Ars cost 55. */
    public static Spell bolt() {
        return new Spell(PROJECTILE, HARM, IGNITE);
    }

    public static ItemStack tome(Spell spell, String name, String flavor) {
        // Every tome uses the ars_nouveau:caster_tome item.
        return new CasterTomeData(name, spell, flavor, ArsNouveau.prefix("caster_tome")).makeTome();
    }

    /** Converts a tome of the spell for the player and returns the woven id. */
    public static ResourceLocation learn(ServerPlayer player, Spell spell, String name) {
        // The flavor is "Flavor of " plus the name, so "Bolt" gives the "Flavor of Bolt" the tests
        // expect.
        ArsTomeConversion.convert(player, tome(spell, name, "Flavor of " + name));
        // The id is worked out from the glyph ids alone, so the spell's name and flavor do not
        // change it.
        return WovenRecipeHash.idForRecipe(spell.serializeRecipe());
    }

    public static GuiGraphics draw(Screen screen, int mouseX, int mouseY) {
        // A fixed 427 by 240 area. The returned graphics keeps the draw calls that the tests
        // inspect.
        GuiGraphics graphics = new GuiGraphics(427, 240);
        screen.render(graphics, mouseX, mouseY, 0);
        return graphics;
    }
}

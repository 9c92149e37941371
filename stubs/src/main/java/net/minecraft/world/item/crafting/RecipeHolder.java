// Stand-in for Minecraft's RecipeHolder: a loaded recipe and its id.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public record RecipeHolder<T>(ResourceLocation id, T value) {}

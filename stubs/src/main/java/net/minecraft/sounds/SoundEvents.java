// Stand-in for Minecraft's sound list (the one sound the mod names), registered in the sound registry.
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private SoundEvents() {}

    public static final SoundEvent ILLUSIONER_CAST_SPELL = BuiltInRegistries.SOUND_EVENT.register(
            ResourceLocation.withDefaultNamespace("entity.illusioner.cast_spell"),
            new SoundEvent(ResourceLocation.withDefaultNamespace("entity.illusioner.cast_spell")));
}

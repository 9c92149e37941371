// Stand-in for Minecraft's damage type (data-driven; the mod names only its key).
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {}

// Stand-in for Iron's DefaultConfig: a spell's default rarity, school, max level and cooldown.
package io.redspace.ironsspellbooks.api.config;

import io.redspace.ironsspellbooks.api.spells.SpellRarity;

import net.minecraft.resources.ResourceLocation;

public class DefaultConfig {
    public SpellRarity minRarity = SpellRarity.COMMON;
    public ResourceLocation schoolResource;
    public int maxLevel = 1;
    public double cooldownInSeconds;

    public DefaultConfig setMinRarity(SpellRarity rarity) { this.minRarity = rarity; return this; }
    public DefaultConfig setSchoolResource(ResourceLocation school) { this.schoolResource = school; return this; }
    public DefaultConfig setMaxLevel(int maxLevel) { this.maxLevel = maxLevel; return this; }
    public DefaultConfig setCooldownSeconds(double seconds) { this.cooldownInSeconds = seconds; return this; }
    public DefaultConfig build() { return this; }
}

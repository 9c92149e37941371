// Stand-in for the Spell Codex mod's SpellUnlockData: a player's unlocked spells (with tiers) and unlocked schools.
package com.specs.irons_spellbooks.unlock;

import com.google.gson.Gson;
import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class SpellUnlockData {
    private static final Gson GSON = new Gson();
    public static final Codec<SpellUnlockData> CODEC = Codec.of(GSON::toJsonTree, json -> GSON.fromJson(json, SpellUnlockData.class));

    private Set<String> spells = new HashSet<>();
    private Map<String, Integer> tiers = new HashMap<>();
    private Set<String> schools = new HashSet<>();

    /** True when the state changed. */
    public boolean setSpellUnlocked(ResourceLocation id, boolean unlocked) {
        return unlocked ? spells.add(id.toString()) : spells.remove(id.toString());
    }

    public boolean isSpellUnlocked(ResourceLocation id) { return id != null && spells.contains(id.toString()); }
    public int getUnlockedTier(ResourceLocation id) { return id == null ? 0 : tiers.getOrDefault(id.toString(), 0); }

    public void setUnlockedTier(ResourceLocation id, int tier) {
        if (tier > 0) tiers.put(id.toString(), tier);
        else tiers.remove(id.toString());
    }

    public boolean isSchoolUnlocked(ResourceLocation id) { return id != null && schools.contains(id.toString()); }

    public void setSchoolUnlocked(ResourceLocation id, boolean unlocked) {
        if (unlocked) schools.add(id.toString());
        else schools.remove(id.toString());
    }
}

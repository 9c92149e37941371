// Stand-in for Iron's spell rarities.
package io.redspace.ironsspellbooks.api.spells;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public enum SpellRarity {
    COMMON, UNCOMMON, RARE, EPIC, LEGENDARY;

    public MutableComponent getDisplayName() {
        return Component.translatable("rarity.irons_spellbooks." + name().toLowerCase());
    }
}

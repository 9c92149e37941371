// Stand-in for the action bar mod's ActionbarCasting: casts the spell of an action bar slot's stack on the server.
package com.lantavik.spellactionbar;

import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.SpellData;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class ActionbarCasting {
    private ActionbarCasting() {}

    public static void initiateCast(ServerPlayer player, SpellData spellData, ItemStack castStack) {
        if (spellData.getSpell() != null) {
            spellData.getSpell().attemptInitiateCast(castStack, spellData.getLevel(), player.level(), player, CastSource.SCROLL, true, "actionbar");
        }
    }
}

// Stand-in for Ars Nouveau's PlayerCaster: pays from the player's Ars mana attachment (ars_nouveau:mana).
package com.hollingsworth.arsnouveau.api.spell.wrapped_caster;

import com.hollingsworth.arsnouveau.ArsNouveau;
import net.minecraft.world.entity.player.Player;

public class PlayerCaster implements IWrappedCaster {
    protected final Player player;

    public PlayerCaster(Player player) {
        this.player = player;
    }

    @Override
    public boolean enoughMana(int totalCost) {
        return player.getData(ArsNouveau.MANA) >= totalCost;
    }

    @Override
    public void expendMana(int totalCost) {
        player.setData(ArsNouveau.MANA, player.getData(ArsNouveau.MANA) - totalCost);
    }
}

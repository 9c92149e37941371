// Stand-in for the action bar mod's SpellbookSlotCounts: how many action bar slots show, and how many are locked (host settings).
package com.lantavik.spellactionbar;

import net.minecraft.world.entity.player.Player;

public final class SpellbookSlotCounts {
    private SpellbookSlotCounts() {}

    public static int visible = 9;
    public static int locked = 0;

    public static int visibleCount(Player player) { return visible; }
    public static int lockedCount(Player player) { return locked; }
}

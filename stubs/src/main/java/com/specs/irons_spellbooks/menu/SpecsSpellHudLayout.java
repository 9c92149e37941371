// Stand-in for the Spell Codex mod's SpecsSpellHudLayout: the codex grid (8 x 4 cells of 26 px) and the inspector width.
package com.specs.irons_spellbooks.menu;

public final class SpecsSpellHudLayout {
    private SpecsSpellHudLayout() {}

    public static int inspectorExtraWidth() { return 130; }
    public static int gridCellX(int col) { return 8 + col * 26; }
    public static int gridCellY(int row) { return 18 + row * 26; }
}

// Stand-in for Iron's SpellData: a spell at a level; EMPTY holds none.
package io.redspace.ironsspellbooks.api.spells;

public record SpellData(AbstractSpell spell, int level) {
    public static final SpellData EMPTY = new SpellData(null, 0);

    public AbstractSpell getSpell() { return spell; }
    public int getLevel() { return level; }
}

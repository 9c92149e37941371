/*
 * Tests casting woven Ars spells from the actionbar. Each test calls scroll, which starts a fresh
 * world, teaches the player the bolt spell as "Lance", sets Irons mana to 100, clears the shared
 * resolved-effect log and makes a level 1 scroll. cast then starts the scroll's first spell.
 * Resolved effects are compared as path@isCaster strings, and the static log is cleared again
 * after every test.
 */
package com.lantavik.spellcodex.arscompat;

import com.hollingsworth.arsnouveau.ArsNouveau;
import com.lantavik.spellactionbar.ActionbarCasting;
import com.lantavik.spellcodex.arscompat.spell.*;
import com.specs.irons_spellbooks.unlock.*;
import host.Game;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.*;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static com.hollingsworth.arsnouveau.api.spell.AbstractEffect.RESOLVED;
import static com.lantavik.spellcodex.arscompat.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

class CastTest {
    static ServerPlayer p;
    static MagicData m;
    static ResourceLocation id;

    static ItemStack scroll() throws Exception {
        // learn returns the learned spell's catalog id; it is kept so later tests can lock or
        // unlock it.
        id = learn(p = TestWorld.start(), bolt(), "Lance");
        (m = MagicData.getPlayerMagicData(p)).setMana(100);
        RESOLVED.clear();
        return WovenCatalog.createScroll(p, id, 1);
    }

    static void cast(ItemStack s) {
        ActionbarCasting.initiateCast(p, ISpellContainer.getOrCreate(s).getSpellAtIndex(0), s);
    }

    static List<?> resolved() {
        return RESOLVED.stream().map(r -> r.effect().getPath() + "@" + (r.caster() == p)).toList();
    }

    @AfterEach
    void clearResolved() {
        RESOLVED.clear();
    }

    @Test
    void castFromActionbarRunsArsSpellPaidWithIronsMana() throws Exception {
        ItemStack s = scroll();
        p.setData(ArsNouveau.MANA, 0);
        cast(s);
        // Starting the cast takes the 55 cost from Irons mana (100 to 45), while Ars mana is at 0
        // before and after.
        assertEquals(45, m.getMana());
        Game.tick();
        assertEquals(List.of("harm@true", "ignite@true"), resolved());
        assertEquals(0, p.getData(ArsNouveau.MANA));
        assertTrue(WovenCastContext.current().isEmpty());
        assertFalse(m.isCasting());
    }

    @Test
    void refusedCastsSpendNothing() throws Exception {
        ItemStack s = scroll();
        SpellUnlockData u = p.getData(SpellUnlockAttachments.UNLOCKS.get());
        // Three refused casts follow in turn: the wrapper is unlocked up to tier 9 but the woven
        // id is locked; then the scroll is rebuilt at level 2; then mana is set to 54.
        u.setSpellUnlocked(WovenIds.wrapperId(), true);
        u.setUnlockedTier(WovenIds.wrapperId(), 9);
        u.setSpellUnlocked(id, false);
        cast(s);
        u.setSpellUnlocked(id, true);
        ISpellContainer.createScrollContainer(SpellRegistry.getSpell(WovenIds.wrapperId()), 2, s);
        cast(s);
        // Restores the level 1 scroll before the mana check.
        ISpellContainer.createScrollContainer(SpellRegistry.getSpell(WovenIds.wrapperId()), 1, s);
        assertEquals(100, m.getMana());
        m.setMana(54);
        cast(s);
        Game.tick();
        // 54 is one below the 55 cost, so this cast is refused as well, and nothing resolves even
        // after a tick.
        assertEquals(54, m.getMana());
        assertEquals(List.of(), resolved());
    }

    @Test
    void payloadFromCastDataOnceScrollIsGone() throws Exception {
        ItemStack s = scroll();
        cast(s);
        // Count 0 empties the stack after the cast has started, yet both effects still resolve on
        // the next tick.
        s.setCount(0);
        Game.tick();
        assertEquals(List.of("harm@true", "ignite@true"), resolved());
    }

    @Test
    void noPayloadEndsPlainCast() throws Exception {
        ItemStack s = scroll();
        // Clears the Ars spell JSON, so the scroll carries no payload.
        s.set(com.lantavik.spellcodex.arscompat.data.ModDataComponents.ARS_SPELL_JSON.get(), null);
        AbstractSpell w = ISpellContainer.getOrCreate(s).getSpellAtIndex(0).getSpell();
        // Calls the wrapper spell directly: the start still succeeds and takes 10 mana (100 to
        // 90), but nothing resolves and no casting state is left behind.
        assertTrue(w.attemptInitiateCast(s, 1, p.level(), p, CastSource.SCROLL, true, "hand"));
        assertEquals(90, m.getMana());
        Game.tick();
        assertEquals(List.of(), resolved());
        assertFalse(m.isCasting());
        assertTrue(WovenCastContext.current().isEmpty());
    }
}

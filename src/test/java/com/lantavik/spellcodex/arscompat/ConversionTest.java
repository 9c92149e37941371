/*
 * Tests the Conversion Station end to end. open places a station at a fixed position and uses it
 * so the client screen opens, keeping both the screen and the block entity. press puts a stack in
 * the slot, clicks the screen's button and checks the overlay message's text and color. The tests
 * cover turning a tome into a woven spell, inputs that are used up or kept, and saving, rendering,
 * drawing and dropping the held item.
 */
package com.lantavik.spellcodex.arscompat;

import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.lantavik.spellcodex.arscompat.client.*;
import com.lantavik.spellcodex.arscompat.data.*;
import com.lantavik.spellcodex.arscompat.registry.*;
import com.lantavik.spellcodex.arscompat.station.*;
import com.mojang.blaze3d.vertex.PoseStack;
import com.specs.irons_spellbooks.unlock.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.Test;

import static com.hollingsworth.arsnouveau.ArsNouveau.CASTER;
import static com.hollingsworth.arsnouveau.api.registry.GlyphRegistry.*;
import static com.lantavik.spellcodex.arscompat.TestWorld.*;
import static com.lantavik.spellcodex.arscompat.recipe.WovenRecipeHash.idForRecipe;
import static net.minecraft.ChatFormatting.*;
import static org.junit.jupiter.api.Assertions.*;

class ConversionTest {
    static final BlockPos AT = new BlockPos(1, 64, 0);
    static final Minecraft MC = Minecraft.getInstance();
    ServerPlayer p;
    ConversionStationScreen s;
    ConversionStationBlockEntity be;
    SpellUnlockData u;

    void open() throws Exception {
        p = start();
        u = p.getData(SpellUnlockAttachments.UNLOCKS.get());
        var l = p.level();
        l.setBlockAndUpdate(AT, ModBlocks.CONVERSION_STATION.get().defaultBlockState());
        // Using the block should leave the station screen open on the client.
        l.getBlockState(AT).useWithoutItem(l, p, new BlockHitResult(AT));
        s = assertInstanceOf(ConversionStationScreen.class, MC.screen);
        be = (ConversionStationBlockEntity) l.getBlockEntity(AT);
    }

    void press(ItemStack in, String text, Integer color) {
        be.getContainer().setItem(0, in);
        // The offset 49,42 from the screen's top-left corner lands on the button.
        s.mouseClicked(s.getGuiLeft() + 49, s.getGuiTop() + 42, 0);
        var m = MC.gui.getOverlayMessage();
        assertEquals(text, m.getString());
        assertEquals(color, m.getStyle().getColor());
    }

    @Test
    void aTomeBecomesWoven() throws Exception {
        open();
        // Two tomes go into inventory slot 9, the first main row, which menu slot 1 maps to; the
        // shift-click then moves them into the station slot.
        p.getInventory().setItem(9, tome(bolt(), "Zap", "Crackles").copyWithCount(2));
        MC.gameMode.handleInventoryMouseClick(s.getMenu().containerId, 1, 0, net.minecraft.world.inventory.ClickType.QUICK_MOVE, MC.player);
        int rev = ClientWovenRecipes.getRevision();
        // The whole stack of two is in the slot, but conversion uses only one, as the count check
        // shows.
        press(be.getItem(), "Added Zap to your Spell Codex", GREEN.getColor());
        // The woven id is the hash of the bolt recipe, the same id the conversion stored.
        var id = idForRecipe(bolt().serializeRecipe());
        var d = p.getData(WovenAttachments.RECIPES.get());
        assertTrue(d.json(id).contains("Zap"));
        assertEquals("Crackles", d.flavor(id));
        assertEquals(1, u.getUnlockedTier(id));
        assertEquals(1, be.getItem().getCount());
        assertEquals(d.json(id), ClientWovenRecipes.json(id));
        // The client copy gets the same JSON, and its revision goes up by exactly one.
        assertEquals(rev + 1, ClientWovenRecipes.getRevision());
    }

    @Test
    void knownUsedUpRejectedKept() throws Exception {
        open();
        var id = idForRecipe(bolt().serializeRecipe());
        u.setSpellUnlocked(id, true);
        u.setUnlockedTier(id, 3);
        // The player already knows the bolt at tier 3, so the tome is refused with a yellow
        // message, yet it is used up and the tier stays 3.
        press(tome(bolt(), "Bolt", ""), "Bolt is already in your Spell Codex", YELLOW.getColor());
        assertTrue(be.getItem().isEmpty());
        assertEquals(3, u.getUnlockedTier(id));
        // A station item that carries a heal tome's caster data.
        var odd = new ItemStack(ModItems.CONVERSION_STATION.get(), 2);
        odd.set(CASTER, tome(new Spell(TOUCH, HEAL), "B", "").get(CASTER));
        int rev = ClientWovenRecipes.getRevision();
        // An empty slot, a non-tome item with caster data, and a tome whose recipe starts with
        // HARM each keep their count, and the overlay still reads the earlier message.
        for (ItemStack in : new ItemStack[] {ItemStack.EMPTY, odd, tome(new Spell(HARM, TOUCH), "B", "")}) {
            int n = in.getCount();
            press(in, "Bolt is already in your Spell Codex", YELLOW.getColor());
            assertEquals(n, be.getItem().getCount());
        }
        assertEquals(rev, ClientWovenRecipes.getRevision());
    }

    @Test
    void stationKeepsDrawsDropsItem() throws Exception {
        open();
        var tome = tome(bolt(), "Bolt", "Hot");
        be.getContainer().setItem(0, tome);
        // A fresh entity loaded from the saved tag holds an equal stack, so the item survives a
        // save and load.
        var copy = new ConversionStationBlockEntity(AT, be.getBlockState());
        var reg = p.level().registryAccess();
        copy.loadWithComponents(be.saveWithoutMetadata(reg), reg);
        assertTrue(ItemStack.isSameItemSameComponents(tome, copy.getItem()));
        var r = MC.getItemRenderer();
        ((BlockEntityRendererProvider) BlockEntityRenderers.PROVIDERS.get(be.getType()))
                .create(new BlockEntityRendererProvider.Context(r)).render(be, 0, new PoseStack(), null, 0, 0);
        // Builds the renderer registered for this type and renders once; the last stack the item
        // renderer drew must be the tome itself.
        assertSame(tome, r.rendered.get(r.rendered.size() - 1).stack());
        var calls = draw(s, 0, 0).calls;
        // Expects a 192-wide panel fill and 37 cells 18 wide (1 station, 27 inventory, 9 hotbar),
        // plus the button label.
        assertTrue(calls.stream().anyMatch(c -> c.color() == 0xFF16141C && c.width() == 192));
        assertEquals(37, calls.stream().filter(c -> c.color() == 0xFF3A3028 && c.width() == 18).count());
        assertTrue(calls.stream().anyMatch(c -> "Add to Codex".equals(c.text())));
        // Removing the block drops the held tome as the level's first entity.
        p.level().removeBlock(AT, false);
        assertTrue(ItemStack.isSameItemSameComponents(tome, ((net.minecraft.world.entity.item.ItemEntity) p.level().entities.get(0)).getItem()));
    }
}

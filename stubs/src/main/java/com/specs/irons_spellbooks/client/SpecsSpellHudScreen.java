// Stand-in for the Spell Codex mod's SpecsSpellHudScreen: a school's spells in an 8 x 4 grid; hover names, left click inspects, right click picks a scroll.
package com.specs.irons_spellbooks.client;

import com.specs.irons_spellbooks.catalog.SpellCatalog;
import com.specs.irons_spellbooks.menu.SpecsSpellHudLayout;
import com.specs.irons_spellbooks.menu.SpecsSpellHudMenu;
import com.specs.irons_spellbooks.unlock.UnlockPayloads;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class SpecsSpellHudScreen extends AbstractContainerScreen<SpecsSpellHudMenu> {
    private List<AbstractSpell> spells = new ArrayList<>();
    private int scrollOffset;
    @Nullable private AbstractSpell inspectedSpell;
    private SchoolType school;

    public SpecsSpellHudScreen(SpecsSpellHudMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        imageWidth = 224;
        imageHeight = 130;
    }

    @Override
    protected void init() {
        super.init();
        leftPos += SpecsSpellHudLayout.inspectorExtraWidth() / 2;
        rebuildContent();
    }

    public void selectSchool(SchoolType school) {
        this.school = school;
        scrollOffset = 0;
        rebuildContent();
    }

    public void setScrollOffset(int rows) {
        scrollOffset = rows;
        rebuildContent();
    }

    private void rebuildContent() {
        if (school == null) {
            List<SchoolType> schools = SpellCatalog.schools();
            school = schools.isEmpty() ? null : schools.get(0);
        }
        spells = school == null ? new ArrayList<>() : SpellCatalog.spellsForSchool(school);
        scrollOffset = Math.max(0, Math.min(scrollOffset, (spells.size() + 7) / 8 - 4));
    }

    /** The spell in the grid cell under the point on the page scrollOffset selects, or null. */
    private AbstractSpell spellAtCell(int screenX, int screenY) {
        for (int i = 0; i < 32; i++) {
            int x = leftPos + SpecsSpellHudLayout.gridCellX(i % 8), y = topPos + SpecsSpellHudLayout.gridCellY(i / 8);
            int index = scrollOffset * 8 + i;
            if (screenX >= x && screenX < x + 26 && screenY >= y && screenY < y + 26 && index < spells.size()) return spells.get(index);
        }
        return null;
    }

    private static void blitIcon(GuiGraphics graphics, AbstractSpell spell, int x, int y) {
        graphics.blit(ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "textures/gui/spell_icons/" + spell.getSpellResource().getPath() + ".png"),
                x, y, 0, 0, 16, 16, 16, 16);
    }

    /** Draws the icon of the scroll's spell; true when it drew. */
    public static boolean blitSpellIcon(GuiGraphics graphics, ItemStack scroll, int x, int y) {
        AbstractSpell spell = ISpellContainer.getOrCreate(scroll).getSpellAtIndex(0).getSpell();
        if (spell == null) return false;
        blitIcon(graphics, spell, x, y);
        return true;
    }

    private void renderSpellIcons(GuiGraphics graphics) {
        for (int i = scrollOffset * 8; i < Math.min(spells.size(), scrollOffset * 8 + 32); i++) {
            int local = i - scrollOffset * 8;
            blitIcon(graphics, spells.get(i), getGuiLeft() + SpecsSpellHudLayout.gridCellX(local % 8) + 5,
                    getGuiTop() + SpecsSpellHudLayout.gridCellY(local / 8));
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        renderSpellIcons(graphics);
        AbstractSpell hovered = spellAtCell(mouseX, mouseY);
        if (hovered != null) graphics.renderComponentTooltip(this.font, List.of(hovered.getDisplayName(minecraft.player)), mouseX, mouseY);
        if (inspectedSpell != null) CodexSpellInspector.draw(graphics, this.font, getGuiLeft(), getGuiTop(), inspectedSpell, this.minecraft.player);
        ItemStack carried = menu.getCarried();
        if (!carried.isEmpty() && !blitSpellIcon(graphics, carried, mouseX - 8, mouseY - 8)) graphics.renderItem(carried, mouseX - 8, mouseY - 8);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFF3A2E4A);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.drawString(font, (school == null ? title : school.getDisplayName()).getString(), titleLabelX, titleLabelY, 0xFFFFFF);
    }

    @Override
    protected void containerTick() {}

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        AbstractSpell spell = spellAtCell((int) mouseX, (int) mouseY);
        if (spell != null && button == 0) {
            inspectedSpell = spell;
            return true;
        }
        if (spell != null && button == 1) {
            PacketDistributor.sendToServer(new UnlockPayloads.PickSpellPayload(spell.getSpellResource(), 1));
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }
}

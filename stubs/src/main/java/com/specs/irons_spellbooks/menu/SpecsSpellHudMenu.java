// Stand-in for the Spell Codex mod's SpecsSpellHudMenu: the codex menu (no slots; a picked scroll rides on its cursor).
package com.specs.irons_spellbooks.menu;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

public class SpecsSpellHudMenu extends AbstractContainerMenu {
    public static final MenuType<SpecsSpellHudMenu> TYPE = new MenuType<>((id, inventory, buf) -> new SpecsSpellHudMenu(id));

    public SpecsSpellHudMenu(int containerId) {
        super(TYPE, containerId);
    }

    @Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
    @Override public boolean stillValid(Player player) { return true; }

    public static void open(ServerPlayer player) {
        player.openMenu(new MenuProvider() {
            public Component getDisplayName() { return Component.translatable("gui.specs_irons_spellbooks.codex"); }
            public AbstractContainerMenu createMenu(int id, Inventory inventory, Player p) { return new SpecsSpellHudMenu(id); }
        }, buf -> {});
    }
}

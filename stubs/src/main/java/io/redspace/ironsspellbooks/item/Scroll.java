// Stand-in for Iron's scroll item: named after the spell it holds.
package io.redspace.ironsspellbooks.item;

import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellData;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Scroll extends Item {
    public Scroll() {
        super(new Item.Properties());
    }

    @Override
    public Component getName(ItemStack stack) {
        SpellData data = ISpellContainer.getOrCreate(stack).getSpellAtIndex(0);
        if (data.getSpell() == null) return super.getName(stack);
        return data.getSpell().getDisplayName(null).append(" ").append(Component.translatable(getDescriptionId()));
    }
}

// Stand-in for Ars Nouveau's CasterTome item (ars_nouveau:caster_tome).
package com.hollingsworth.arsnouveau.common.items;

import net.minecraft.world.item.Item;

public class CasterTome extends Item {
    public CasterTome() {
        super(new Item.Properties());
    }
}

/*
 * Registers the item form of the conversion station block under the same id, through a deferred
 * register that register attaches to the mod event bus.
 */
package com.lantavik.spellcodex.arscompat.registry;

import net.minecraft.world.item.BlockItem;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("spell_codex_ars_compat");

    public static final DeferredItem<BlockItem> CONVERSION_STATION = ITEMS.registerSimpleBlockItem("conversion_station", ModBlocks.CONVERSION_STATION);

    private ModItems() {
    }

    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}

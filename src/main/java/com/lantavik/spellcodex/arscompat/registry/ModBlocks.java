/*
 * Declares the mod's block registry under the spell_codex_ars_compat namespace and the Conversion
 * Station block in it, with strength 2.5; register attaches that registry to the mod event bus.
 */
package com.lantavik.spellcodex.arscompat.registry;

import com.lantavik.spellcodex.arscompat.station.ConversionStationBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("spell_codex_ars_compat");

    /**
     * The supplier runs only when the registry fires, so call get() on CONVERSION_STATION only
     * after registration.
     */
    public static final DeferredBlock<ConversionStationBlock> CONVERSION_STATION = BLOCKS.register("conversion_station",
            () -> new ConversionStationBlock(BlockBehaviour.Properties.of().strength(2.5f)));

    private ModBlocks() {
    }

    public static void register(IEventBus modEventBus) {
        // Blocks are not registered until this is called with the mod event bus.
        BLOCKS.register(modEventBus);
    }
}

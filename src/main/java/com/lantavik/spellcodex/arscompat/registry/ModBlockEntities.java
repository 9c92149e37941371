/*
 * Declares the block entity type registry for the spell_codex_ars_compat namespace, holding the
 * conversion station entity bound to ModBlocks.CONVERSION_STATION. The register method must be
 * given the mod event bus for the entry to take effect.
 */
package com.lantavik.spellcodex.arscompat.registry;

import com.lantavik.spellcodex.arscompat.station.ConversionStationBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "spell_codex_ars_compat");

    /**
     * The supplier runs during registration, so the block must already be registered by then.
     * build(null) supplies no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ConversionStationBlockEntity>> CONVERSION_STATION = BLOCK_ENTITIES.register(
            "conversion_station",
            () -> BlockEntityType.Builder.of(ConversionStationBlockEntity::new, ModBlocks.CONVERSION_STATION.get()).build(null)
    );

    private ModBlockEntities() {
    }

    public static void register(IEventBus modEventBus) {
        BLOCK_ENTITIES.register(modEventBus);
    }
}

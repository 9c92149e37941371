/*
 * Registers one creative tab for the namespace, titled by the itemGroup.spell_codex_ars_compat
 * translation key and listing only the conversion station item.
 */
package com.lantavik.spellcodex.arscompat.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "spell_codex_ars_compat");

    /**
     * The icon and item list are suppliers, so ModItems is resolved lazily rather than when this
     * field is initialized.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = CREATIVE_MODE_TABS.register("main", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.spell_codex_ars_compat"))
            .icon(() -> ModItems.CONVERSION_STATION.get().getDefaultInstance())
            .displayItems((params, output) -> output.accept(ModItems.CONVERSION_STATION.get()))
            .build());

    private ModCreativeTabs() {
    }

    public static void register(IEventBus modEventBus) {
        CREATIVE_MODE_TABS.register(modEventBus);
    }
}

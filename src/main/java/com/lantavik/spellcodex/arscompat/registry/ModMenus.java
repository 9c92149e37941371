/*
 * Registers the conversion station menu type under the namespace, and register attaches it to the
 * mod event bus.
 */
package com.lantavik.spellcodex.arscompat.registry;

import com.lantavik.spellcodex.arscompat.station.ConversionStationMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "spell_codex_ars_compat");

    /**
     * IMenuTypeExtension.create builds a type whose client-side factory also receives the extra
     * buffer sent when the menu opens, so ConversionStationMenu must offer a constructor that
     * takes that buffer.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<ConversionStationMenu>> CONVERSION_STATION = MENUS.register(
            "conversion_station",
            () -> IMenuTypeExtension.create(ConversionStationMenu::new)
    );

    private ModMenus() {
    }

    public static void register(IEventBus modEventBus) {
        MENUS.register(modEventBus);
    }
}

/*
 * Client-only entry point, loaded only on the client dist. Its constructor adds three mod-bus
 * listeners, which bind the conversion station's block entity renderer, its menu screen and the
 * glyph tooltip component to the client classes that draw them.
 */
package com.lantavik.spellcodex.arscompat.client;

import com.lantavik.spellcodex.arscompat.SpellCodexArsCompat;
import com.lantavik.spellcodex.arscompat.client.tooltip.GlyphsClientTooltip;
import com.lantavik.spellcodex.arscompat.client.tooltip.GlyphsTooltip;
import com.lantavik.spellcodex.arscompat.registry.ModBlockEntities;
import com.lantavik.spellcodex.arscompat.registry.ModMenus;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@Mod(value = SpellCodexArsCompat.MOD_ID, dist = Dist.CLIENT)
public class SpellCodexArsCompatClient {
    public SpellCodexArsCompatClient(IEventBus modEventBus, ModContainer container) {
        modEventBus.addListener(this::registerScreens);
        modEventBus.addListener(this::registerTooltipComponents);
        modEventBus.addListener(this::registerRenderers);
    }

    private void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The factory is called once per renderer dispatcher setup to build the renderer for every
        // conversion station block entity.
        event.registerBlockEntityRenderer(ModBlockEntities.CONVERSION_STATION.get(), ConversionStationRenderer::new);
    }

    private void registerScreens(RegisterMenuScreensEvent event) {
        // The factory builds a new screen each time the server opens a menu of this type for the
        // player.
        event.register(ModMenus.CONVERSION_STATION.get(),
                (menu, inventory, title) -> new ConversionStationScreen(menu, inventory, title));
    }

    private void registerTooltipComponents(RegisterClientTooltipComponentFactoriesEvent event) {
        // Tooltip data of type GlyphsTooltip is turned into a GlyphsClientTooltip, which draws it.
        event.register(GlyphsTooltip.class, GlyphsClientTooltip::new);
    }
}

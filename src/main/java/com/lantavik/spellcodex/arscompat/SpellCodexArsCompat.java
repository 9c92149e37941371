/*
 * Mod entry point that the loader builds with this mod's event bus. The constructor attaches each
 * registry holder to that bus, so their entries are created when the bus later fires its
 * registration events, not during construction. It then adds two listeners to the same bus: a
 * common-setup step that only writes a log line, and the network payload registration in
 * WovenNetworking.
 */
package com.lantavik.spellcodex.arscompat;

import com.mojang.logging.LogUtils;
import com.lantavik.spellcodex.arscompat.data.ModDataComponents;
import com.lantavik.spellcodex.arscompat.data.WovenAttachments;
import com.lantavik.spellcodex.arscompat.network.WovenNetworking;
import com.lantavik.spellcodex.arscompat.registry.ModBlockEntities;
import com.lantavik.spellcodex.arscompat.registry.ModBlocks;
import com.lantavik.spellcodex.arscompat.registry.ModCreativeTabs;
import com.lantavik.spellcodex.arscompat.registry.ModItems;
import com.lantavik.spellcodex.arscompat.registry.ModMenus;
import com.lantavik.spellcodex.arscompat.spell.ArsAttributeRegistry;
import com.lantavik.spellcodex.arscompat.spell.ArsSchoolRegistry;
import com.lantavik.spellcodex.arscompat.spell.ArsSpellRegistry;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import org.slf4j.Logger;

/**
 * Mod entry for Spell Codex: Iron's & Ars Nouveau Compat.
 *
 * <p>Registers the mod's deferred registers, data components, attachments and network handlers.
 */
@Mod(SpellCodexArsCompat.MOD_ID)
public class SpellCodexArsCompat {
    /**
     * Also used as the namespace for ids built elsewhere, such as WovenIds prefixing it to
     * w_<hash>.
     */
    public static final String MOD_ID = "spell_codex_ars_compat";
    public static final Logger LOGGER = LogUtils.getLogger();

    public SpellCodexArsCompat(IEventBus modEventBus, ModContainer modContainer) {
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenus.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        ModDataComponents.DATA_COMPONENTS.register(modEventBus);
        WovenAttachments.ATTACHMENT_TYPES.register(modEventBus);
        ArsAttributeRegistry.register(modEventBus);
        ArsSchoolRegistry.register(modEventBus);
        ArsSpellRegistry.register(modEventBus);

        // addListener works out the event type from each method's parameter, so both listeners
        // fire later on this bus and not here.
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(WovenNetworking::register);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("Spell Codex: Iron's & Ars Nouveau Compat common setup");
    }
}

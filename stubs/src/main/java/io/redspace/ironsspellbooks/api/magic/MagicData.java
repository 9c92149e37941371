// Stand-in for Iron's MagicData: a player's Iron's mana and the cast in progress (spell, level, source, item, extra data).
package io.redspace.ironsspellbooks.api.magic;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.ICastData;
import io.redspace.ironsspellbooks.api.spells.SpellData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class MagicData {
    public static final AttachmentType<MagicData> TYPE = AttachmentType.builder(MagicData::new).build();
    /** Casts recorded at cast start, completed on the next server tick. */
    private static final List<LivingEntity> CASTING = new ArrayList<>();

    /** Part of Iron's setup: the attachment, and the server tick that completes recorded casts. */
    public static void register() {
        NeoForgeRegistries.ATTACHMENT_TYPES.register(ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "magic_data"), TYPE);
        NeoForge.EVENT_BUS.addListener(ServerTickEvent.Post.class, event -> completeCasts());
    }

    private float mana = 100;
    private SpellData castingSpell = SpellData.EMPTY;
    private CastSource castSource = CastSource.NONE;
    private ItemStack castingItem = ItemStack.EMPTY;
    private ICastData additionalCastData;

    public static MagicData getPlayerMagicData(LivingEntity entity) {
        return entity.getData(TYPE);
    }

    public float getMana() { return mana; }
    public void setMana(float mana) { this.mana = mana; }
    public boolean isCasting() { return castingSpell.getSpell() != null; }
    public CastSource getCastSource() { return castSource; }
    public ItemStack getPlayerCastingItem() { return castingItem; }
    public ICastData getAdditionalCastData() { return additionalCastData; }
    public void setAdditionalCastData(ICastData data) { this.additionalCastData = data; }

    public void initiateCast(LivingEntity caster, AbstractSpell spell, int level, CastSource source, ItemStack item) {
        castingSpell = new SpellData(spell, level);
        castSource = source;
        castingItem = item;
        // Every recorded cast completes on the next server tick, whatever its cast type. Iron's
        // itself counts down a long or continuous cast over its cast time.
        CASTING.add(caster);
    }

    public void resetCastingState() {
        castingSpell = SpellData.EMPTY;
        castSource = CastSource.NONE;
        castingItem = ItemStack.EMPTY;
        if (additionalCastData != null) additionalCastData.reset();
        additionalCastData = null;
    }

    private static void completeCasts() {
        List<LivingEntity> casting = new ArrayList<>(CASTING);
        CASTING.clear();
        for (LivingEntity entity : casting) {
            MagicData data = getPlayerMagicData(entity);
            // A cast reset before the tick has no spell left, so it is dropped here without
            // calling onCast.
            if (!data.isCasting()) continue;
            SpellData spell = data.castingSpell;
            spell.getSpell().onCast(entity.level(), spell.getLevel(), entity, data.castSource, data);
        }
    }
}

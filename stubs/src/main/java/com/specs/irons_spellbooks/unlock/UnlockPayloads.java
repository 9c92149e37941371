// Stand-in for the Spell Codex mod's UnlockPayloads: the codex pick request and the unlock sync to the client.
package com.specs.irons_spellbooks.unlock;

import com.google.gson.JsonParser;
import com.specs.irons_spellbooks.SpellCodex;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public final class UnlockPayloads {
    private UnlockPayloads() {}

    public record PickSpellPayload(ResourceLocation spellId, int tier) implements CustomPacketPayload {
        public static final Type<PickSpellPayload> TYPE = new Type<>(SpellCodex.id("pick_spell"));
        public static final StreamCodec<RegistryFriendlyByteBuf, PickSpellPayload> STREAM_CODEC = StreamCodec.of(
                (buf, p) -> {
                    ResourceLocation.STREAM_CODEC.encode(buf, p.spellId);
                    buf.writeVarInt(p.tier);
                },
                buf -> new PickSpellPayload(ResourceLocation.STREAM_CODEC.decode(buf), buf.readVarInt()));

        @Override public Type<PickSpellPayload> type() { return TYPE; }
    }

    public record SyncUnlocksPayload(SpellUnlockData data) implements CustomPacketPayload {
        public static final Type<SyncUnlocksPayload> TYPE = new Type<>(SpellCodex.id("sync_unlocks"));
        public static final StreamCodec<RegistryFriendlyByteBuf, SyncUnlocksPayload> STREAM_CODEC = StreamCodec.of(
                (buf, p) -> buf.writeUtf(SpellUnlockData.CODEC.encode(p.data).toString()),
                buf -> new SyncUnlocksPayload(SpellUnlockData.CODEC.decode(JsonParser.parseString(buf.readUtf()))));

        @Override public Type<SyncUnlocksPayload> type() { return TYPE; }
    }
}

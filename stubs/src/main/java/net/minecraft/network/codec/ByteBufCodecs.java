// Stand-in for Minecraft's ByteBufCodecs: the UTF-8 string codec and the map codec.
package net.minecraft.network.codec;

import java.util.Map;
import java.util.function.IntFunction;

import net.minecraft.network.FriendlyByteBuf;

public final class ByteBufCodecs {
    private ByteBufCodecs() {}

    /**
     * There is no length limit here; Minecraft's STRING_UTF8 caps strings at 32767 characters.
     */
    public static final StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = StreamCodec.of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf);

    public static <B extends FriendlyByteBuf, K, V, M extends Map<K, V>> StreamCodec<B, M> map(
            IntFunction<? extends M> factory, StreamCodec<? super B, K> keys, StreamCodec<? super B, V> values) {
        return StreamCodec.of((buf, map) -> {
            buf.writeVarInt(map.size());
            map.forEach((k, v) -> {
                keys.encode(buf, k);
                values.encode(buf, v);
            });
        }, buf -> {
            int size = buf.readVarInt();
            M map = factory.apply(size);
            for (int i = 0; i < size; i++) {
                K key = keys.decode(buf);
                map.put(key, values.decode(buf));
            }
            return map;
        });
    }
}

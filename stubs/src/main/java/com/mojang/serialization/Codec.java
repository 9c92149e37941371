// Stand-in for DataFixerUpper's Codec: encodes a value to a Gson JSON tree and decodes it back.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Gson only, throwing on bad input; the real Codec returns DataResult for any DynamicOps.
 */
public interface Codec<A> {
    JsonElement encode(A value);

    A decode(JsonElement json);

    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            public JsonElement encode(A value) { return encoder.apply(value); }
            public A decode(JsonElement json) { return decoder.apply(json); }
        };
    }

    /** Keys are encoded as strings, so the key codec must encode to a JSON string. */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
        return of(map -> {
            JsonObject o = new JsonObject();
            map.forEach((k, v) -> o.add(keys.encode(k).getAsString(), values.encode(v)));
            return o;
        }, json -> {
            Map<K, V> map = new HashMap<>();
            json.getAsJsonObject().entrySet().forEach(e -> map.put(keys.decode(new JsonPrimitive(e.getKey())), values.decode(e.getValue())));
            return map;
        });
    }

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this, null, false); }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) { return new MapCodec<>(name, this, defaultValue, true); }
}

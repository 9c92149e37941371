// Stand-in for DataFixerUpper's MapCodec: one named field of a JSON object, optionally with a default.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;
    private final A defaultValue;
    private final boolean optional;

    MapCodec(String name, Codec<A> codec, A defaultValue, boolean optional) {
        this.name = name;
        this.codec = codec;
        this.defaultValue = defaultValue;
        this.optional = optional;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public A read(JsonObject json) {
        if (!json.has(name)) {
            if (optional) return defaultValue;
            // A missing required field throws here, whereas DataFixerUpper gives it back as an
            // error DataResult without throwing.
            throw new IllegalArgumentException("No key " + name + " in " + json);
        }
        return codec.decode(json.get(name));
    }

    public void write(JsonObject json, A value) {
        json.add(name, codec.encode(value));
    }
}

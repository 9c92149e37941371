// Stand-in for DataFixerUpper's RecordCodecBuilder: builds an object codec from two named fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        /**
         * Only two fields can be grouped here, while DataFixerUpper's Instance.group has overloads
         * for one up to sixteen fields.
         */
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> a, RecordCodecBuilder<O, F2> b) {
            return new P2<>(a, b);
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> a, RecordCodecBuilder<O, F2> b) {
        public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            return Codec.of(value -> {
                JsonObject json = new JsonObject();
                a.field.write(json, a.getter.apply(value));
                b.field.write(json, b.getter.apply(value));
                return json;
            }, json -> constructor.apply(a.field.read(json.getAsJsonObject()), b.field.read(json.getAsJsonObject())));
        }
    }
}

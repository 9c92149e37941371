// Stand-in for NeoForge's data attachment type: a default supplier, an optional codec and the copy-on-death flag.
package net.neoforged.neoforge.attachment;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private final Codec<T> codec;
    private final boolean copyOnDeath;

    private AttachmentType(Builder<T> builder) {
        this.defaultValue = builder.defaultValue;
        this.codec = builder.codec;
        this.copyOnDeath = builder.copyOnDeath;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }

    public T createDefault() { return defaultValue.get(); }
    public Codec<T> codec() { return codec; }
    public boolean copyOnDeath() { return copyOnDeath; }

    @SuppressWarnings("unchecked")
    public JsonElement encode(Object value) { return codec.encode((T) value); }

    public T decode(JsonElement json) { return codec.decode(json); }

    public static final class Builder<T> {
        private final Supplier<T> defaultValue;
        private Codec<T> codec;
        private boolean copyOnDeath;

        private Builder(Supplier<T> defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Builder<T> serialize(Codec<T> codec) { this.codec = codec; return this; }

        /** Only serialized attachments can be copied, as in NeoForge. */
        public Builder<T> copyOnDeath() {
            if (codec == null) throw new IllegalStateException("copyOnDeath needs a serializer");
            this.copyOnDeath = true;
            return this;
        }

        public AttachmentType<T> build() { return new AttachmentType<>(this); }
    }
}

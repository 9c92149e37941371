// Stand-in for Minecraft's text component: literal or translated text with a style and appended parts.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    String getString();

    Style getStyle();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent empty() {
        return literal("");
    }
}

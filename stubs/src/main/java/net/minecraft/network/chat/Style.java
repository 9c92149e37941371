// Stand-in for Minecraft's text style: a colour, or none.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(Integer color) {
    public static final Style EMPTY = new Style(null);

    public Style withColor(int rgb) { return new Style(rgb); }
    public Style applyFormat(ChatFormatting format) { return new Style(format.getColor()); }
    public Integer getColor() { return color; }
}

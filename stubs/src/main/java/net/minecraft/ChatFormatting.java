// Stand-in for Minecraft's chat colours (the ones the mods use).
package net.minecraft;

public enum ChatFormatting {
    BLUE(0x5555FF), GREEN(0x55FF55), RED(0xFF5555), YELLOW(0xFFFF55), GRAY(0xAAAAAA), WHITE(0xFFFFFF);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public Integer getColor() { return color; }
}

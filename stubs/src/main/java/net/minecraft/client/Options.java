// Stand-in for Minecraft's client options (F1 hides the GUI).
package net.minecraft.client;

public class Options {
    public boolean hideGui;
}

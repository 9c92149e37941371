// Stand-in for Minecraft's narration output: collects what a widget would narrate.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    void add(String type, Component text);
}

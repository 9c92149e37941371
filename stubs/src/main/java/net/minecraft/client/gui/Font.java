// Stand-in for Minecraft's Font: fixed width, 6 px a character and 9 px a line; split wraps on words.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) { return text.length() * 6; }
    public int width(FormattedText text) { return width(text.getString()); }

    /** The lines of text wrapped at maxWidth (a word longer than a line is cut). */
    public List<String> split(FormattedText text, int maxWidth) {
        int perLine = Math.max(1, maxWidth / 6);
        List<String> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ", -1)) {
            String joined = line.isEmpty() ? word : line + " " + word;
            if (joined.length() <= perLine) {
                line = joined;
                continue;
            }
            if (!line.isEmpty()) lines.add(line);
            for (line = word; line.length() > perLine; line = line.substring(perLine)) lines.add(line.substring(0, perLine));
        }
        lines.add(line);
        return lines;
    }
}

// Stand-in for Minecraft 1.20.1's Font: 6 px a character, 9 px lines.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    private static final int CHAR_WIDTH = 6;
    public final int f_92713_ = 9;

    public int m_92895_(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public int m_92852_(FormattedText text) {
        return m_92895_(text.getString());
    }

    public int m_92724_(FormattedCharSequence text) {
        return text.length() * CHAR_WIDTH;
    }

    /** The longest start of the text that fits in maxWidth. */
    public FormattedText m_92854_(FormattedText text, int maxWidth) {
        String s = text.getString();
        return Component.m_237113_(s.substring(0, Math.min(s.length(), Math.max(0, maxWidth) / CHAR_WIDTH)));
    }
}

// Stand-in for Minecraft 1.20.1: literal or translated text.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class Component implements FormattedText {
    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component m_237115_(String key) {
        return new Component(key, true);
    }

    public static Component m_237113_(String text) {
        return new Component(text, false);
    }

    public static Component m_237119_() {
        return m_237113_("");
    }

    @Override
    public String getString() {
        return this.translatable ? Language.getOrDefault(this.text) : this.text;
    }
}

// Stand-in for Minecraft 1.20.1: a text field; typed characters go in while it has focus, and every change reaches the responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public void m_94144_(String value) {
        this.value = value;
        if (this.responder != null) this.responder.accept(value);
    }

    public String m_94155_() {
        return this.value;
    }

    public void m_94120_() {
        // tick: the cursor blinks
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        // Appends at the end, ignoring the cursor and the character filter; neither this nor
        // m_94144_ applies the real box's 32-character default limit.
        if (!this.f_93624_ || !m_93696_()) return false;
        m_94144_(this.value + c);
        return true;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280488_(this.font, this.value, this.x + 4, this.y + (this.height - 8) / 2, 0xFFE0E0E0);
    }
}

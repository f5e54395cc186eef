// Stand-in for Minecraft 1.20.1's selection list: lays rows out from its position, row width and item height,
// renders the rows in view, scrolls, and sends clicks to the children of the entry under the mouse.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>>
        implements GuiEventListener, NarratableEntry {
    protected final int f_93387_;
    protected int f_93388_;
    protected int f_93390_;
    protected int f_93391_;
    protected int f_93392_;
    protected int f_93393_;
    private final List<E> children = new ArrayList<>();
    private double scrollAmount;

    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this.f_93388_ = width;
        this.f_93390_ = y0;
        this.f_93391_ = y1;
        this.f_93392_ = width;
        this.f_93387_ = itemHeight;
    }

    protected void m_93516_() {
        this.children.clear();
    }

    protected int m_7085_(E entry) {
        this.children.add(entry);
        return this.children.size() - 1;
    }

    public int m_5759_() {
        return 220;
    }

    protected int m_5756_() {
        return this.f_93388_ / 2 + 124;
    }

    private int rowLeft() {
        return this.f_93393_ + this.f_93388_ / 2 - m_5759_() / 2 + 2;
    }

    private int rowTop(int index) {
        return this.f_93390_ + 4 - (int) this.scrollAmount + index * this.f_93387_;
    }

    private E entryAt(double mouseX, double mouseY) {
        int offset = (int) Math.floor(mouseY - this.f_93390_) + (int) this.scrollAmount - 4;
        int index = offset / this.f_93387_;
        boolean inside = mouseY >= this.f_93390_ && mouseY <= this.f_93391_ && mouseX < m_5756_()
                && mouseX >= rowLeft() - 2 && mouseX <= rowLeft() - 2 + m_5759_();
        return inside && offset >= 0 && index < this.children.size() ? this.children.get(index) : null;
    }

    /**
     * Only the rows are drawn, with no background, scrollbar or clipping; the real list also draws
     * those and clips rows that stand partly outside f_93390_ to f_93391_.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_6050_(mouseX, mouseY, 0); // clamps the scroll to the rows there are now
        E hovered = entryAt(mouseX, mouseY);
        for (int i = 0; i < this.children.size(); i++) {
            int top = rowTop(i);
            if (top + this.f_93387_ - 4 < this.f_93390_ || top > this.f_93391_) continue;
            E entry = this.children.get(i);
            entry.m_6311_(graphics, i, top, rowLeft(), m_5759_(), this.f_93387_ - 4, mouseX, mouseY, entry == hovered, partialTick);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        E entry = entryAt(mouseX, mouseY);
        return entry != null && entry.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        int maxScroll = Math.max(0, this.children.size() * this.f_93387_ + 4 - (this.f_93391_ - this.f_93390_ - 4));
        this.scrollAmount = Math.max(0, Math.min(maxScroll, this.scrollAmount - delta * this.f_93387_ / 2.0));
        return true;
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        public abstract List<? extends GuiEventListener> m_6702_();

        public abstract List<? extends NarratableEntry> m_142437_();

        public abstract void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height,
                                     int mouseX, int mouseY, boolean hovering, float partialTick);

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            for (GuiEventListener child : m_6702_()) {
                // The child that takes the click is not given the focus here; in the real list the
                // entry focuses that child and the list then focuses the entry.
                if (child.m_6375_(mouseX, mouseY, button)) return true;
            }
            return false;
        }
    }
}

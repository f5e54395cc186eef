// Stand-in for Minecraft 1.20.1: a named key binding that counts its clicks.
package net.minecraft.client;

public class KeyMapping {
    private final int key;
    int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.key = keyCode;
    }

    public boolean m_90832_(int keyCode, int scanCode) {
        return keyCode == this.key;
    }

    public boolean m_90859_() {
        if (this.clickCount == 0) return false;
        this.clickCount--;
        return true;
    }
}

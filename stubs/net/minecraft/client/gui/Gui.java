// Stand-in for Minecraft 1.20.1's Gui: the HUD; Forge's ForgeGui draws it.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class Gui {
    public Gui(Minecraft minecraft) {
    }

    public void m_280421_(GuiGraphics guiGraphics, float partialTick) {
    }
}

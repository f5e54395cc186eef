// Stand-in for Forge 47's ForgeGui: draws the HUD overlay by overlay between Forge's events.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class ForgeGui extends Gui {
    /** The overlays that drew in the last frame. */
    public final List<ResourceLocation> drawnOverlays = new ArrayList<>();

    public ForgeGui(Minecraft minecraft) {
        super(minecraft);
    }

    @Override
    public void m_280421_(GuiGraphics guiGraphics, float partialTick) {
        this.drawnOverlays.clear();
        if (MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(guiGraphics))) return;
        for (NamedGuiOverlay overlay : GuiOverlayManager.getOverlays()) {
            if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(overlay))) continue;
            // Passes Minecraft's static GUI_WIDTH and GUI_HEIGHT, where Forge passes the window's
            // current scaled width and height.
            overlay.overlay().render(this, guiGraphics, partialTick, Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
            this.drawnOverlays.add(overlay.id());
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(overlay));
        }
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(guiGraphics));
    }
}

// Stand-in for Forge 47: the registered HUD overlays, a handful of vanilla ones that each draw one plain shape.
package net.minecraftforge.client.gui.overlay;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public final class GuiOverlayManager {
    private static final List<NamedGuiOverlay> OVERLAYS = List.of(
            vanilla("vignette", (gui, g, pt, w, h) -> g.m_280509_(0, 0, w, h, 0x40000000)),
            vanilla("hotbar", (gui, g, pt, w, h) -> g.m_280509_(w / 2 - 91, h - 22, w / 2 + 91, h, 0xFF303030)),
            vanilla("crosshair", (gui, g, pt, w, h) -> g.m_280509_(w / 2 - 7, h / 2 - 7, w / 2 + 8, h / 2 + 8, 0xFFFFFFFF)),
            // overlaps the hotbar's left end, as the hearts can
            vanilla("player_health", (gui, g, pt, w, h) -> g.m_280509_(w / 2 - 91, h - 30, w / 2 - 10, h - 12, 0xFFFF2020)),
            vanilla("experience_bar", (gui, g, pt, w, h) -> g.m_280509_(w / 2 + 10, h - 29, w / 2 + 91, h - 24, 0xFF80FF20)),
            vanilla("debug_text", (gui, g, pt, w, h) -> g.m_280488_(Minecraft.m_91087_().f_91062_, "Minecraft 1.20.1", 2, 2, 0xFFE0E0E0)));

    private GuiOverlayManager() {
    }

    private static NamedGuiOverlay vanilla(String path, IGuiOverlay overlay) {
        return new NamedGuiOverlay(new ResourceLocation("minecraft", path), overlay);
    }

    public static List<NamedGuiOverlay> getOverlays() {
        return OVERLAYS;
    }
}

// Stand-in for Minecraft 1.20.1's GameRenderer: one frame is the level, the HUD through the Gui, then the open screen.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import org.spongepowered.asm.mixin.Mixins;

public class GameRenderer {
    private static final String GUI_RENDER = "Lnet/minecraft/client/gui/Gui;m_280421_(Lnet/minecraft/client/gui/GuiGraphics;F)V";
    private final Minecraft minecraft;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void m_109093_(float partialTick, long nanoTime, boolean renderLevel) {
        GuiGraphics.FRAME_TEXT.clear();
        GuiGraphics graphics = new GuiGraphics(this.minecraft, this.minecraft.m_91269_().m_110104_());
        if (renderLevel && this.minecraft.f_91073_ != null) {
            // The level itself is not drawn here; one RenderLevelStageEvent is posted, whereas
            // Forge posts one per render stage.
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent());
            this.minecraft.f_91065_.m_280421_(Mixins.modifyArg(GameRenderer.class, "m_109093_", GUI_RENDER, graphics), partialTick);
        }
        if (this.minecraft.f_91080_ != null) {
            this.minecraft.f_91080_.m_88315_(graphics, (int) this.minecraft.mouseX, (int) this.minecraft.mouseY, partialTick);
        }
    }
}

/*
 * Replaces the GuiGraphics that GameRenderer's frame render (m_109093_) passes to the Gui call
 * m_280421_ with a new RecordingGuiGraphics built on the current client.
 */
package com.renlelia.hudtoggle.mixin;

import com.renlelia.hudtoggle.client.RecordingGuiGraphics;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/** Draws the HUD through a RecordingGuiGraphics, so its draws can be measured and dropped. */
@Mixin(GameRenderer.class)
public abstract class GameRendererMixin {

    /**
     * The incoming graphics is dropped and a new instance is made on each call.
     */
    @ModifyArg(method = "m_109093_", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/gui/Gui;m_280421_(Lnet/minecraft/client/gui/GuiGraphics;F)V"))
    private static GuiGraphics hudtoggle$recordHud(GuiGraphics graphics) {
        return new RecordingGuiGraphics(Minecraft.m_91087_());
    }
}

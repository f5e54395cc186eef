/*
 * Intercepts every raw buffer draw so HUD rendering can be suppressed or measured. When the
 * tracker asks for suppression, the draw is cancelled; otherwise, during capture, the draw's
 * extent under the current model-view matrix widens the tracker's bounds.
 */
package com.renlelia.hudtoggle.mixin;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.renlelia.hudtoggle.client.HudBoundsTracker;
import com.renlelia.hudtoggle.client.RawDrawBounds;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BufferUploader.class)
public abstract class BufferUploaderMixin {

    /**
     * Cancellable so the original draw body can be skipped.
     */
    @Inject(method = { "drawWithShader", "draw" }, at = @At("HEAD"), cancellable = true)
    private static void hudtoggle$recordRawDraw(BufferBuilder.RenderedBuffer buffer, CallbackInfo ci) {
        // Checked before isCapturing, so suppression applies even when capture is off.
        if (HudBoundsTracker.prepareDraw()) {
            buffer.m_231200_();
            ci.cancel();
            return;
        }
        // Outside capture the draw runs unchanged and nothing is measured.
        if (!HudBoundsTracker.isCapturing()) return;

        BufferBuilder.DrawState state = buffer.m_231198_();
        VertexFormat format = state.f_85733_();

        // Only formats whose first element is the position can be measured
        if (format.m_86023_().isEmpty() || format.m_86023_().get(0) != DefaultVertexFormat.f_85804_) return;

        float[] bounds = RawDrawBounds.computeBounds(buffer.m_231196_(), state.f_85734_(), format.m_86020_(), RenderSystem.getModelViewMatrix());
        // A null result leaves the tracked bounds unchanged.
        if (bounds != null) {
            HudBoundsTracker.expand(bounds[0], bounds[1], bounds[2], bounds[3]);
        }
    }
}

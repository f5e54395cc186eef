// Stand-in for Minecraft 1.20.1's BufferUploader: "draws" a rendered buffer by counting its vertices;
// mixins inject at the HEAD of both methods.
package com.mojang.blaze3d.vertex;

import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class BufferUploader {
    /** Vertices drawn since the game started. */
    public static int drawnVertices;

    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        upload("m_231202_", buffer);
    }

    public static void m_231209_(BufferBuilder.RenderedBuffer buffer) {
        upload("m_231209_", buffer);
    }

    private static void upload(String method, BufferBuilder.RenderedBuffer buffer) {
        CallbackInfo ci = new CallbackInfo(method, true);
        Mixins.inject(BufferUploader.class, method, buffer, ci);
        if (ci.isCancelled()) return;
        // Only counts the vertices; Minecraft's BufferUploader uploads and draws them.
        drawnVertices += buffer.m_231198_().f_85734_();
        buffer.m_231200_();
    }
}

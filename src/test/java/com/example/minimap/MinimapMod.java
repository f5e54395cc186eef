/*
 * Registers itself on the Forge bus and, after each HUD frame, draws a labelled element three
 * ways: a string at (10, 60), a 50 x 30 quad uploaded straight from its own builder, and two 10 x
 * 10 quads queued in the game's shared buffer source and flushed together. The tests use it as a
 * HUD element from outside the mod, whose draws they measure and partly suppress.
 */
package com.example.minimap;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Another mod, for the tests: its HUD element draws from RenderGuiEvent.Post as text through the event's
 * GuiGraphics, as a raw quad (4 vertices) and as two quads (8 vertices) flushed through the shared buffer source.
 */
@Mod("minimap")
public class MinimapMod {

    public MinimapMod() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        event.getGuiGraphics().m_280488_(mc.f_91062_, "Minimap", 10, 60, 0xFFFFFFFF);
        // A new 256-byte builder is made on every call; its single quad is uploaded directly
        // rather than through the shared source.
        BufferBuilder raw = new BufferBuilder(256);
        raw.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85814_);
        quad(raw, 10, 70, 60, 100);
        BufferUploader.m_231202_(raw.m_231175_());
        // Both quads go into the same render type's batch, so the one flush below uploads all 8
        // vertices together.
        MultiBufferSource.BufferSource shared = mc.m_91269_().m_110104_();
        quad(shared.m_6299_(RenderType.m_285907_()), 20, 80, 30, 90);
        quad(shared.m_6299_(RenderType.m_285907_()), 40, 80, 50, 90);
        shared.m_109911_();
    }

    /**
     * Emits the rectangle's corners in the order (x0,y0), (x0,y1), (x1,y1), (x1,y0), all at z 0,
     * ending each vertex; four calls make one quad.
     */
    private static void quad(VertexConsumer consumer, float x0, float y0, float x1, float y1) {
        consumer.m_5483_(x0, y0, 0).m_5752_();
        consumer.m_5483_(x0, y1, 0).m_5752_();
        consumer.m_5483_(x1, y1, 0).m_5752_();
        consumer.m_5483_(x1, y0, 0).m_5752_();
    }
}

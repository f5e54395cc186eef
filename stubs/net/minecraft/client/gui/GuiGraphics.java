// Stand-in for Minecraft 1.20.1's GuiGraphics: draws nothing; keeps the text each frame shows, and where,
// so a run or a test can read the screen.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** The text drawn in the current frame; GameRenderer clears it as a frame begins. */
    public static final List<Text> FRAME_TEXT = new ArrayList<>();

    public record Text(String text, int x, int y) {
    }

    private final PoseStack pose = new PoseStack();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
    }

    public PoseStack m_280168_() {
        return this.pose;
    }

    private static int text(Font font, String text, float x, float y) {
        FRAME_TEXT.add(new Text(text, (int) x, (int) y));
        return (int) x + font.m_92895_(text);
    }

    public void m_280509_(int x0, int y0, int x1, int y1, int color) {
    }

    public void m_280046_(int x0, int y0, int x1, int y1, int z, int color) {
    }

    public void m_285944_(RenderType type, int x0, int y0, int x1, int y1, int color) {
    }

    public void m_285795_(RenderType type, int x0, int y0, int x1, int y1, int z, int color) {
    }

    /**
     * Clipping is ignored: text drawn inside the region is still recorded in FRAME_TEXT, though
     * the real method limits drawing to this rectangle.
     */
    public void m_280588_(int x0, int y0, int x1, int y1) {
    }

    /**
     * Does nothing even with no region open, where the real method throws an IllegalStateException
     * for an empty scissor stack.
     */
    public void m_280618_() {
    }

    public void m_280024_(int x0, int y0, int x1, int y1, int colorFrom, int colorTo) {
    }

    public void m_280120_(int x0, int y0, int x1, int y1, int z, int colorFrom, int colorTo) {
    }

    public void m_285978_(RenderType type, int x0, int y0, int x1, int y1, int colorFrom, int colorTo, int z) {
    }

    public void m_280656_(int minX, int maxX, int y, int color) {
    }

    public void m_285844_(RenderType type, int minX, int maxX, int y, int color) {
    }

    public void m_280315_(int x, int minY, int maxY, int color) {
    }

    public void m_285886_(RenderType type, int x, int minY, int maxY, int color) {
    }

    public void m_280637_(int x, int y, int width, int height, int color) {
    }

    public void m_280218_(ResourceLocation atlas, int x, int y, int u, int v, int width, int height) {
    }

    public void m_280398_(ResourceLocation atlas, int x, int y, int blitOffset, float u, float v, int width, int height, int texWidth, int texHeight) {
    }

    public void m_280411_(ResourceLocation atlas, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int texWidth, int texHeight) {
    }

    public void m_280163_(ResourceLocation atlas, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
    }

    public void m_280159_(int x, int y, int blitOffset, int width, int height, TextureAtlasSprite sprite) {
    }

    public void m_280565_(int x, int y, int blitOffset, int width, int height, TextureAtlasSprite sprite, float r, float g, float b, float a) {
    }

    public void m_280260_(ResourceLocation atlas, int x, int y, int width, int height, int slice, int uWidth, int vHeight, int u, int v) {
    }

    public void m_280027_(ResourceLocation atlas, int x, int y, int width, int height, int sliceWidth, int sliceHeight, int uWidth, int vHeight, int u, int v) {
    }

    public void m_280195_(ResourceLocation atlas, int x, int y, int width, int height, int left, int top, int right, int bottom, int uWidth, int vHeight, int u, int v) {
    }

    public void m_280543_(ResourceLocation atlas, int x, int y, int width, int height, int u, int v, int sourceWidth, int sourceHeight) {
    }

    public void blitRepeating(ResourceLocation atlas, int x, int y, int width, int height, int u, int v, int sourceWidth, int sourceHeight, int texWidth, int texHeight) {
    }

    /**
     * The colour is ignored; each string is kept with its position only.
     */
    public int m_280488_(Font font, String text, int x, int y, int color) {
        return text(font, text, x, y);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        return text(font, text, x, y);
    }

    public int drawString(Font font, String text, float x, float y, int color, boolean shadow) {
        return text(font, text, x, y);
    }

    public int m_280648_(Font font, FormattedCharSequence text, int x, int y, int color) {
        return text(font, text.toString(), x, y);
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return text(font, text.toString(), x, y);
    }

    public int drawString(Font font, FormattedCharSequence text, float x, float y, int color, boolean shadow) {
        return text(font, text.toString(), x, y);
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return text(font, text.getString(), x, y);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return text(font, text.getString(), x, y);
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        text(font, text.getString(), centerX - font.m_92852_(text) / 2, y);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
    }

    public void m_280256_(ItemStack stack, int x, int y, int seed) {
    }

    public void m_280064_(ItemStack stack, int x, int y, int seed, int guiOffset) {
    }

    public void m_280203_(ItemStack stack, int x, int y) {
    }

    public void m_280638_(LivingEntity entity, ItemStack stack, int x, int y, int seed) {
    }

    /**
     * No text is recorded for item counts, unlike the real method, which draws the stack count as
     * text when it is not 1.
     */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
    }

    public void m_280302_(Font font, ItemStack stack, int x, int y, String text) {
    }
}

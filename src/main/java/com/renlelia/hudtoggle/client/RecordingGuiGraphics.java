/*
 * Decides, for each GUI draw call, whether to drop it, and measures where the draws it lets
 * through land on screen. Each override works out a rectangle from its own arguments and passes it
 * to capture. capture asks HudBoundsTracker.prepareDraw first and calls record only while a
 * recording is running. record pushes the rectangle through the current pose matrix and widens the
 * tracker's bounds. Fills, lines, gradients and text with a zero alpha byte never reach capture,
 * so they are always drawn and never measured. Texture and item draws have no colour to test and
 * always go through capture.
 */
package com.renlelia.hudtoggle.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import org.joml.Matrix4f;
import org.joml.Vector4f;

/**
 * A {@link GuiGraphics} subclass that routes every draw call through
 * {@link HudBoundsTracker}:
 *
 * <ol>
 *   <li><b>Dropping:</b> skips a draw whenever
 *       {@link HudBoundsTracker#prepareDraw} says so.</li>
 *   <li><b>Bounds tracking:</b> records the on-screen extents of everything
 *       drawn while a recording is in progress.</li>
 * </ol>
 */
public final class RecordingGuiGraphics extends GuiGraphics {

    /**
     * Scratch point reused by record for each corner, so measuring a draw allocates nothing; it
     * holds (x, y, 0, 1) before the transform and the screen position after it.
     */
    private final Vector4f cornerVec = new Vector4f();

    /**
     * The second superclass argument is read from mc, so mc must already be set up when this is
     * built.
     */
    public RecordingGuiGraphics(Minecraft mc) {
        super(mc, mc.m_91269_().m_110104_());
    }

    /**
     * All four corners are transformed, not just two, so a rotated or mirrored pose still yields
     * the full axis-aligned box. For x=10, y=20, w=30, h=5 under a translation of (100, 0), the
     * corners are (110,20), (140,20), (110,25) and (140,25), giving 110..140 by 20..25. A negative
     * w or h from reversed x0/x1 arguments still gives an ordered box, because only the min and
     * max are kept.
     */
    private void record(float x, float y, float w, float h) {
        PoseStack.Pose pose = this.m_280168_().m_85850_();
        Matrix4f matrix = pose.m_252922_();
        // Starting at the extremes lets the first corner set all four values.
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
        // The lower start is -Float.MAX_VALUE because Float.MIN_VALUE is the smallest positive
        // float, not the most negative one.
        float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (float[] c : CORNERS) {
            // c[0] and c[1] are each 0 or 1 and pick which corner of the rectangle this is.
            cornerVec.set(x + c[0] * w, y + c[1] * h, 0f, 1f);
            // With z=0 and w=1, the matrix's translation applies as well as its scale and
            // rotation; the result overwrites cornerVec.
            matrix.transform(cornerVec);
            if (cornerVec.x < minX) {
                minX = cornerVec.x;
            }
            if (cornerVec.y < minY) {
                minY = cornerVec.y;
            }
            if (cornerVec.x > maxX) {
                maxX = cornerVec.x;
            }
            if (cornerVec.y > maxY) {
                maxY = cornerVec.y;
            }
        }
        // Only screen-space extents leave this method, and the tracker decides how to combine them
        // with earlier boxes.
        HudBoundsTracker.expand(minX, minY, maxX, maxY);
    }

    /**
     * Corner offsets of the unit square; their order does not matter since record keeps only the
     * min and max.
     */
    private static final float[][] CORNERS = {{0f, 0f}, {1f, 0f}, {0f, 1f}, {1f, 1f}};

    /**
     * Returns {@code true} when the draw must be dropped, as decided by
     * {@link HudBoundsTracker#prepareDraw}. Otherwise records bounds (if
     * recording) and returns {@code false}.
     */
    private boolean capture(float x, float y, float w, float h) {
        // The drop check runs before the recording check, so a dropped draw never adds to the
        // bounds.
        if (HudBoundsTracker.prepareDraw()) {
            return true;
        }
        if (HudBoundsTracker.isRecording()) {
            record(x, y, w, h);
        }
        return false;
    }

    // ---- Drop check + bounds capture ----

    @Override public void m_280509_(int x0, int y0, int x1, int y1, int color) {
        // color >>> 24 is the alpha byte, and the unsigned shift makes 0xFF000000 give 255 rather
        // than a negative number. With alpha zero, such as 0x00FF0000, the && short-circuits.
        // capture is skipped, so the draw is neither dropped nor measured, and super still runs.
        if (color >>> 24 != 0 && capture(x0, y0, x1 - x0, y1 - y0)) {
            return;
        }
        super.m_280509_(x0, y0, x1, y1, color);
    }
    /**
     * The z argument does not affect the recorded box; only the x/y extents are used.
     */
    @Override public void m_280046_(int x0, int y0, int x1, int y1, int z, int color) {
        if (color >>> 24 != 0 && capture(x0, y0, x1 - x0, y1 - y0)) {
            return;
        }
        super.m_280046_(x0, y0, x1, y1, z, color);
    }
    /**
     * The RenderType only changes how super draws; bounds come from the same corner arithmetic.
     */
    @Override public void m_285944_(net.minecraft.client.renderer.RenderType type, int x0, int y0, int x1, int y1, int color) {
        if (color >>> 24 != 0 && capture(x0, y0, x1 - x0, y1 - y0)) {
            return;
        }
        super.m_285944_(type, x0, y0, x1, y1, color);
    }
    @Override public void m_285795_(net.minecraft.client.renderer.RenderType type, int x0, int y0, int x1, int y1, int z, int color) {
        if (color >>> 24 != 0 && capture(x0, y0, x1 - x0, y1 - y0)) {
            return;
        }
        super.m_285795_(type, x0, y0, x1, y1, z, color);
    }

    // Scissor calls are dropped like draws; while recording, the clip rect is
    // mirrored into the tracker.
    @Override public void m_280588_(int x0, int y0, int x1, int y1) {
        // A dropped push returns before pushClip, so the tracker's clip stack only holds pushes
        // that also reached super.
        if (HudBoundsTracker.prepareDraw()) {
            return;
        }
        if (HudBoundsTracker.isRecording()) {
            HudBoundsTracker.pushClip(x0, y0, x1, y1);
        }
        super.m_280588_(x0, y0, x1, y1);
    }
    /**
     * The tracker's clip stack stays paired with the one in super only if prepareDraw gives the
     * same answer for a push and its matching pop.
     */
    @Override public void m_280618_() {
        if (HudBoundsTracker.prepareDraw()) {
            return;
        }
        if (HudBoundsTracker.isRecording()) {
            HudBoundsTracker.popClip();
        }
        super.m_280618_();
    }

    // A gradient that is fully transparent at both ends is drawn without
    // capturing bounds.
    @Override public void m_280024_(int x0, int y0, int x1, int y1, int c0, int c1) {
        // One visible end is enough to capture, since the gradient then shows at least partly; the
        // box is the full rectangle either way.
        if ((c0 >>> 24 != 0 || c1 >>> 24 != 0) && capture(x0, y0, x1 - x0, y1 - y0)) return;
        super.m_280024_(x0, y0, x1, y1, c0, c1);
    }
    @Override public void m_280120_(int x0, int y0, int x1, int y1, int z, int c0, int c1) {
        if ((c0 >>> 24 != 0 || c1 >>> 24 != 0) && capture(x0, y0, x1 - x0, y1 - y0)) return;
        super.m_280120_(x0, y0, x1, y1, z, c0, c1);
    }
    @Override public void m_285978_(net.minecraft.client.renderer.RenderType type, int x0, int y0, int x1, int y1, int c0, int c1, int z) {
        if ((c0 >>> 24 != 0 || c1 >>> 24 != 0) && capture(x0, y0, x1 - x0, y1 - y0)) return;
        super.m_285978_(type, x0, y0, x1, y1, c0, c1, z);
    }

    /**
     * A horizontal line is measured as a band one unit tall from x0 to x1; for x0=5, x1=15, y=8
     * the box is (5, 8, 10, 1).
     */
    @Override public void m_280656_(int x0, int x1, int y, int color) {
        if (color >>> 24 != 0 && capture(x0, y, x1 - x0, 1)) {
            return;
        }
        super.m_280656_(x0, x1, y, color);
    }
    @Override public void m_285844_(net.minecraft.client.renderer.RenderType type, int x0, int x1, int y, int color) {
        if (color >>> 24 != 0 && capture(x0, y, x1 - x0, 1)) {
            return;
        }
        super.m_285844_(type, x0, x1, y, color);
    }
    /**
     * A vertical line is the transposed case: one unit wide, from y0 to y1.
     */
    @Override public void m_280315_(int x, int y0, int y1, int color) {
        if (color >>> 24 != 0 && capture(x, y0, 1, y1 - y0)) {
            return;
        }
        super.m_280315_(x, y0, y1, color);
    }
    @Override public void m_285886_(net.minecraft.client.renderer.RenderType type, int x, int y0, int y1, int color) {
        if (color >>> 24 != 0 && capture(x, y0, 1, y1 - y0)) {
            return;
        }
        super.m_285886_(type, x, y0, y1, color);
    }
    /**
     * The outline already takes width and height, so they are passed on unchanged instead of being
     * derived from two corners.
     */
    @Override public void m_280637_(int x, int y, int w, int h, int color) {
        if (color >>> 24 != 0 && capture(x, y, w, h)) {
            return;
        }
        super.m_280637_(x, y, w, h, color);
    }

    /**
     * Textured draws carry no colour argument, so there is no alpha shortcut and every call goes
     * through the drop check.
     */
    @Override public void m_280218_(net.minecraft.resources.ResourceLocation atlas, int x, int y, int u, int v, int w, int h) {
        if (capture(x, y, w, h)) {
            return;
        }
        super.m_280218_(atlas, x, y, u, v, w, h);
    }
    @Override public void m_280398_(net.minecraft.resources.ResourceLocation atlas, int x, int y, int blitOffset, float u, float v, int w, int h, int aw, int ah) {
        if (capture(x, y, w, h)) {
            return;
        }
        super.m_280398_(atlas, x, y, blitOffset, u, v, w, h, aw, ah);
    }
    /**
     * The bounds use the on-screen w and h, not uw and vh, which size the region read from the
     * texture.
     */
    @Override public void m_280411_(net.minecraft.resources.ResourceLocation atlas, int x, int y, int w, int h, float u0, float v0, int uw, int vh, int aw, int ah) {
        if (capture(x, y, w, h)) {
            return;
        }
        super.m_280411_(atlas, x, y, w, h, u0, v0, uw, vh, aw, ah);
    }
    @Override public void m_280163_(net.minecraft.resources.ResourceLocation atlas, int x, int y, float u0, float v0, int w, int h, int aw, int ah) {
        if (capture(x, y, w, h)) {
            return;
        }
        super.m_280163_(atlas, x, y, u0, v0, w, h, aw, ah);
    }
    /**
     * The box is the sprite's drawn size at (x, y); z plays no part in it.
     */
    @Override public void m_280159_(int x, int y, int z, int w, int h, net.minecraft.client.renderer.texture.TextureAtlasSprite sprite) {
        if (capture(x, y, w, h)) {
            return;
        }
        super.m_280159_(x, y, z, w, h, sprite);
    }
    @Override public void m_280565_(int x, int y, int z, int w, int h, net.minecraft.client.renderer.texture.TextureAtlasSprite sprite, float r, float g, float b, float a) {
        if (capture(x, y, w, h)) {
            return;
        }
        super.m_280565_(x, y, z, w, h, sprite, r, g, b, a);
    }
    /**
     * Slice and texture-region arguments only shape how the texture fills the box; the measured
     * area is the outer w by h.
     */
    @Override public void m_280260_(net.minecraft.resources.ResourceLocation atlas, int x, int y, int w, int h, int slice, int uw, int vh, int u, int v) {
        if (capture(x, y, w, h)) {
            return;
        }
        super.m_280260_(atlas, x, y, w, h, slice, uw, vh, u, v);
    }
    @Override public void m_280027_(net.minecraft.resources.ResourceLocation atlas, int x, int y, int w, int h, int sliceX, int sliceY, int uw, int vh, int u, int v) {
        if (capture(x, y, w, h)) {
            return;
        }
        super.m_280027_(atlas, x, y, w, h, sliceX, sliceY, uw, vh, u, v);
    }
    @Override public void m_280195_(net.minecraft.resources.ResourceLocation atlas, int x, int y, int w, int h, int left, int top, int right, int bottom, int uw, int vh, int u, int v) {
        if (capture(x, y, w, h)) {
            return;
        }
        super.m_280195_(atlas, x, y, w, h, left, top, right, bottom, uw, vh, u, v);
    }
    @Override public void m_280543_(net.minecraft.resources.ResourceLocation atlas, int x, int y, int w, int h, int u, int v, int aw, int ah) {
        if (capture(x, y, w, h)) {
            return;
        }
        super.m_280543_(atlas, x, y, w, h, u, v, aw, ah);
    }
    /**
     * Measured like the other blits: the whole w by h target area, however many times the source
     * region repeats in it.
     */
    @Override public void blitRepeating(net.minecraft.resources.ResourceLocation atlas, int x, int y, int w, int h, int sx, int sy, int sw, int sh, int aw, int ah) {
        if (capture(x, y, w, h)) {
            return;
        }
        super.blitRepeating(atlas, x, y, w, h, sx, sy, sw, sh, aw, ah);
    }

    // Text bounds span the text width and the font's line height; a dropped
    // draw returns 0 instead of the end x.
    @Override public int m_280488_(net.minecraft.client.gui.Font font, String text, int x, int y, int color) {
        // Width comes from measuring the string itself, so an empty string records a box of zero
        // width at (x, y). The shadow flag in the overloads below does not widen the box.
        if (color >>> 24 != 0 && capture(x, y, font.m_92895_(text), font.f_92713_)) {
            return 0;
        }
        return super.m_280488_(font, text, x, y, color);
    }
    @Override public int m_280056_(net.minecraft.client.gui.Font font, String text, int x, int y, int color, boolean shadow) {
        if (color >>> 24 != 0 && capture(x, y, font.m_92895_(text), font.f_92713_)) {
            return 0;
        }
        return super.m_280056_(font, text, x, y, color, shadow);
    }
    /**
     * The float position goes to capture as is, without rounding, so fractional offsets show up in
     * the bounds.
     */
    @Override public int drawString(net.minecraft.client.gui.Font font, String text, float x, float y, int color, boolean shadow) {
        if (color >>> 24 != 0 && capture(x, y, font.m_92895_(text), font.f_92713_)) {
            return 0;
        }
        return super.drawString(font, text, x, y, color, shadow);
    }
    /**
     * A FormattedCharSequence is measured with the font's matching width method, not the String
     * one.
     */
    @Override public int m_280648_(net.minecraft.client.gui.Font font, net.minecraft.util.FormattedCharSequence text, int x, int y, int color) {
        if (color >>> 24 != 0 && capture(x, y, font.m_92724_(text), font.f_92713_)) {
            return 0;
        }
        return super.m_280648_(font, text, x, y, color);
    }
    @Override public int m_280649_(net.minecraft.client.gui.Font font, net.minecraft.util.FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        if (color >>> 24 != 0 && capture(x, y, font.m_92724_(text), font.f_92713_)) {
            return 0;
        }
        return super.m_280649_(font, text, x, y, color, shadow);
    }
    @Override public int drawString(net.minecraft.client.gui.Font font, net.minecraft.util.FormattedCharSequence text, float x, float y, int color, boolean shadow) {
        if (color >>> 24 != 0 && capture(x, y, font.m_92724_(text), font.f_92713_)) {
            return 0;
        }
        return super.drawString(font, text, x, y, color, shadow);
    }
    /**
     * Component text is measured with the Component width method and then handled the same way as
     * the String overloads.
     */
    @Override public int m_280430_(net.minecraft.client.gui.Font font, net.minecraft.network.chat.Component text, int x, int y, int color) {
        if (color >>> 24 != 0 && capture(x, y, font.m_92852_(text), font.f_92713_)) {
            return 0;
        }
        return super.m_280430_(font, text, x, y, color);
    }
    @Override public int m_280614_(net.minecraft.client.gui.Font font, net.minecraft.network.chat.Component text, int x, int y, int color, boolean shadow) {
        if (color >>> 24 != 0 && capture(x, y, font.m_92852_(text), font.f_92713_)) {
            return 0;
        }
        return super.m_280614_(font, text, x, y, color, shadow);
    }

    // Items and their decorations are captured as a 16x16 box at the given
    // position.
    @Override public void m_280480_(net.minecraft.world.item.ItemStack stack, int x, int y) {
        // The fixed 16x16 box still passes through the pose matrix, so a scaled pose scales the
        // recorded item bounds.
        if (capture(x, y, 16, 16)) {
            return;
        }
        super.m_280480_(stack, x, y);
    }
    @Override public void m_280256_(net.minecraft.world.item.ItemStack stack, int x, int y, int seed) {
        if (capture(x, y, 16, 16)) {
            return;
        }
        super.m_280256_(stack, x, y, seed);
    }
    @Override public void m_280064_(net.minecraft.world.item.ItemStack stack, int x, int y, int seed, int zOffset) {
        if (capture(x, y, 16, 16)) {
            return;
        }
        super.m_280064_(stack, x, y, seed, zOffset);
    }
    @Override public void m_280203_(net.minecraft.world.item.ItemStack stack, int x, int y) {
        if (capture(x, y, 16, 16)) {
            return;
        }
        super.m_280203_(stack, x, y);
    }
    @Override public void m_280638_(net.minecraft.world.entity.LivingEntity entity, net.minecraft.world.item.ItemStack stack, int x, int y, int seed) {
        if (capture(x, y, 16, 16)) {
            return;
        }
        super.m_280638_(entity, stack, x, y, seed);
    }
    /**
     * Decorations drawn at the item's position are measured as the same 16x16 square as the item.
     */
    @Override public void m_280370_(net.minecraft.client.gui.Font font, net.minecraft.world.item.ItemStack stack, int x, int y) {
        if (capture(x, y, 16, 16)) {
            return;
        }
        super.m_280370_(font, stack, x, y);
    }
    /**
     * amountText does not change the box; it stays 16x16 whatever the text's length.
     */
    @Override public void m_280302_(net.minecraft.client.gui.Font font, net.minecraft.world.item.ItemStack stack, int x, int y, String amountText) {
        if (capture(x, y, 16, 16)) {
            return;
        }
        super.m_280302_(font, stack, x, y, amountText);
    }
}

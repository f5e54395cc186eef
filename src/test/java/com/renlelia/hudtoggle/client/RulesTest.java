/*
 * Checks three pure rules without the game: how BoundsAccumulator merges rectangles into islands
 * and clips them, how HudBoundsTracker derives ids for other mods' listeners, and how
 * RawDrawBounds reads and transforms vertex positions.
 */
package com.renlelia.hudtoggle.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.ByteBuffer;
import java.util.List;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class RulesTest {

    private static float[] rect(HudBoundsTracker.Rect r) {
        return new float[] {r.minX, r.minY, r.maxX, r.maxY};
    }

    @Test
    void islandsMergeWhatTouchesAndClipsCutWhatTheyHide() {
        BoundsAccumulator acc = new BoundsAccumulator();
        acc.add(0, 0, 10, 10);
        acc.add(11, 0, 20, 10);   // 1 px apart: touches
        acc.add(2, 2, 5, 5);      // within
        acc.add(30, 0, 40, 10);   // apart
        // The first three rectangles merge into {0, 0, 20, 10}; the 10 px gap before the one at
        // 30..40 keeps that one as a separate island.
        assertEquals(2, acc.islands().size());
        assertArrayEquals(new float[] {0, 0, 20, 10}, rect(acc.islands().get(0)));

        BoundsAccumulator clipped = new BoundsAccumulator();
        clipped.pushClip(0, 0, 15, 15);
        // Inside a clip, a rectangle is cut down to it, so 10..20 becomes 10..15 on each axis.
        clipped.add(10, 10, 20, 20);
        clipped.add(50, 50, 60, 60);  // entirely clipped away
        assertEquals(1, clipped.islands().size());
        assertArrayEquals(new float[] {10, 10, 15, 15}, rect(clipped.islands().get(0)));
        // After popClip the same rectangle is kept whole, which adds a second island.
        clipped.popClip();
        clipped.add(50, 50, 60, 60);
        assertEquals(2, clipped.islands().size());
    }

    @Test
    void dynamicIdsComeFromModIdSegmentsElseTheFirstTwoSegments() {
        List<String> mods = List.of("xaero", "minimap", "map");
        assertEquals("dynamic/minimap", HudBoundsTracker.dynamicIdFor("com.xaero.MiniMap.hud", mods));
        assertEquals("dynamic/org.foo", HudBoundsTracker.dynamicIdFor("org.foo.bar", mods));
        assertEquals("dynamic/single", HudBoundsTracker.dynamicIdFor("single", mods));
        // com.Acme.Hud contains no mod-id segment, so its first two segments are used,
        // lower-cased.
        assertEquals("dynamic/com.acme", HudBoundsTracker.dynamicIdFor("com.Acme.Hud", mods));

        // A later class whose package names a mod wins over an earlier class that names none; when
        // no class names a mod, the first class's first two segments are used, and this mod's own
        // listeners give null.
        assertEquals("dynamic/minimap", HudBoundsTracker.idFromListenerString(
                "ASM: org.other.lib.Thing@1 com.example.minimap.Hud$Inner@2f onRender", mods));
        assertEquals("dynamic/org.other", HudBoundsTracker.idFromListenerString("ASM: org.other.lib.Thing@1 onRender", mods));
        assertNull(HudBoundsTracker.idFromListenerString(
                "ASM: com.renlelia.hudtoggle.client.HudBoundsTracker@1 net.minecraftforge.client.Foo onRenderGuiPost", mods));
    }

    @Test
    void rawDrawBoundsTransformEachVertexPosition() {
        // Bytes 8..11 (z) stay zero and bytes 12..15 hold -1 as padding, which the reader skips by
        // stepping 16 bytes per vertex.
        ByteBuffer quad = ByteBuffer.allocate(4 * 16);   // 16-byte vertices: position, then 4 more bytes
        float[][] corners = {{0, 0}, {8, 0}, {8, 4}, {0, 4}};
        for (int i = 0; i < 4; i++) quad.putFloat(i * 16, corners[i][0]).putFloat(i * 16 + 4, corners[i][1]).putInt(i * 16 + 12, -1);
        Matrix4f translate = new Matrix4f().translation(10, 20, 0);
        // Translating by (10, 20) moves x 0..8 and y 0..4 to 10..18 and 20..24.
        assertArrayEquals(new float[] {10, 20, 18, 24}, RawDrawBounds.computeBounds(quad, 4, 16, translate));
        assertNull(RawDrawBounds.computeBounds(quad, 0, 16, translate));
    }
}

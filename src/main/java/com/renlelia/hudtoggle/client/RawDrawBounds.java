package com.renlelia.hudtoggle.client;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Screen-space extents of a raw vertex buffer whose vertices start with
 * their position (three floats).
 */
public final class RawDrawBounds {

    private RawDrawBounds() {
    }

    /**
     * Vertex i starts at byte i * vertexSize; its position is read in the
     * buffer's own byte order and transformed by the model-view matrix.
     *
     * @return {minX, minY, maxX, maxY}, or null when there is no vertex
     */
    @Nullable
    public static float[] computeBounds(ByteBuffer vertices, int vertexCount, int vertexSize, Matrix4f modelView) {
        if (vertexCount <= 0) return null;
        float[] bounds = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        Vector3f pos = new Vector3f();
        for (int i = 0; i < vertexCount; i++) {
            int at = i * vertexSize;
            modelView.transformPosition(pos.set(vertices.getFloat(at), vertices.getFloat(at + 4), vertices.getFloat(at + 8)));
            bounds[0] = Math.min(bounds[0], pos.x);
            bounds[1] = Math.min(bounds[1], pos.y);
            bounds[2] = Math.max(bounds[2], pos.x);
            bounds[3] = Math.max(bounds[3], pos.y);
        }
        return bounds;
    }
}

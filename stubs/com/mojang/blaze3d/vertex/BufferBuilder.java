// Stand-in for Minecraft 1.20.1's BufferBuilder: writes vertex positions into a native-order buffer.
package com.mojang.blaze3d.vertex;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BufferBuilder implements VertexConsumer {
    private final ByteBuffer buffer;
    private VertexFormat format;
    private int vertices;

    public BufferBuilder(int capacity) {
        this.buffer = ByteBuffer.allocate(capacity).order(ByteOrder.nativeOrder());
    }

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        this.format = format;
        this.buffer.clear();
        this.vertices = 0;
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        // Writes only the position, 12 bytes a vertex whatever the format's size; the real builder
        // lays each vertex out by its format and grows its buffer when full.
        this.buffer.putFloat((float) x).putFloat((float) y).putFloat((float) z);
        return this;
    }

    @Override
    public void m_5752_() {
        this.vertices++;
    }

    public RenderedBuffer m_231175_() {
        ByteBuffer data = this.buffer.flip().slice().order(this.buffer.order());
        return new RenderedBuffer(data, new DrawState(this.format, this.vertices));
    }

    public static class RenderedBuffer {
        private final ByteBuffer vertexBuffer;
        private final DrawState drawState;

        RenderedBuffer(ByteBuffer vertexBuffer, DrawState drawState) {
            this.vertexBuffer = vertexBuffer;
            this.drawState = drawState;
        }

        public ByteBuffer m_231196_() {
            return this.vertexBuffer;
        }

        public DrawState m_231198_() {
            return this.drawState;
        }

        public void m_231200_() {
            // release: nothing is pooled here
        }
    }

    public record DrawState(VertexFormat f_85733_, int f_85734_) {
    }
}

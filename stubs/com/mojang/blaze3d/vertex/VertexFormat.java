// Stand-in for Minecraft 1.20.1: the elements of a vertex and its size in bytes.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class VertexFormat {
    private final List<VertexFormatElement> elements;
    private final int vertexSize;

    public VertexFormat(List<VertexFormatElement> elements) {
        this.elements = List.copyOf(elements);
        this.vertexSize = elements.stream().mapToInt(VertexFormatElement::byteSize).sum();
    }

    public List<VertexFormatElement> m_86023_() {
        return this.elements;
    }

    public int m_86020_() {
        return this.vertexSize;
    }

    public enum Mode {
        QUADS
    }
}

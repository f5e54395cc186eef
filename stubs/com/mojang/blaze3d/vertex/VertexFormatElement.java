// Stand-in for Minecraft 1.20.1: one element of a vertex, by its size in bytes.
package com.mojang.blaze3d.vertex;

public record VertexFormatElement(int byteSize) {
}

// Stand-in for Minecraft 1.20.1: takes vertices.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z);

    void m_5752_();
}

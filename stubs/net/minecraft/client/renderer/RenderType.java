// Stand-in for Minecraft 1.20.1: a render type, here only the GUI's, with position vertices.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

public class RenderType {
    /**
     * Position only; Minecraft's GUI type also carries color.
     */
    private static final RenderType GUI = new RenderType(DefaultVertexFormat.f_85814_);
    private final VertexFormat format;

    private RenderType(VertexFormat format) {
        this.format = format;
    }

    public static RenderType m_285907_() {
        return GUI;
    }

    public VertexFormat m_110508_() {
        return this.format;
    }
}

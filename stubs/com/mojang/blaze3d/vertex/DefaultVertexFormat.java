// Stand-in for Minecraft 1.20.1: the position element (three floats) and the position-only format.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class DefaultVertexFormat {
    public static final VertexFormatElement f_85804_ = new VertexFormatElement(12);
    public static final VertexFormat f_85814_ = new VertexFormat(List.of(f_85804_));
}

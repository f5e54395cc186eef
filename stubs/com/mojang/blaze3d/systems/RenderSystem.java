// Stand-in for Minecraft 1.20.1's RenderSystem: the model-view matrix, identity as at the start of the HUD.
package com.mojang.blaze3d.systems;

import org.joml.Matrix4f;

public class RenderSystem {
    private static final Matrix4f MODEL_VIEW = new Matrix4f();

    public static Matrix4f getModelViewMatrix() {
        return MODEL_VIEW;
    }
}

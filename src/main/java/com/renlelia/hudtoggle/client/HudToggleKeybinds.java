package com.renlelia.hudtoggle.client;

import net.minecraft.client.KeyMapping;
import org.lwjgl.glfw.GLFW;

/**
 * Key mapping shared by the editor's open and close handling.
 */
public final class HudToggleKeybinds {

    /** Opens (and, from inside the editor, closes) the HUD editor; defaults to H. */
    public static final KeyMapping OPEN_HUD_SCREEN =
            new KeyMapping("key.hudtoggle.open_hud_screen", GLFW.GLFW_KEY_H, "key.categories.hudtoggle");

    /**
     * Only holds constants; never instantiated.
     */
    private HudToggleKeybinds() {
    }
}

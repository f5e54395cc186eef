// Stand-in for Minecraft 1.20.1's client: loads the mods as Forge does, switches screens, ticks, and takes
// key, character and mouse input (to the open screen, else keys to the registered key mappings).
package net.minecraft.client;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

public class Minecraft {
    /** The GUI-scaled size of the window. */
    public static final int GUI_WIDTH = 480;
    public static final int GUI_HEIGHT = 270;
    private static Minecraft instance;

    public Screen f_91080_;
    public ClientLevel f_91073_;
    public final Font f_91062_ = new Font();
    public final Gui f_91065_ = new ForgeGui(this);
    public final GameRenderer f_91063_ = new GameRenderer(this);
    private final RenderBuffers renderBuffers = new RenderBuffers();
    /** The key mappings of the controls screen. */
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public double mouseX;
    public double mouseY;

    public Minecraft(Path gameDir) {
        instance = this;
        FMLPaths.loadAbsolutePaths(gameDir);
        ModLoader.loadMods(this.keyMappings);
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public RenderBuffers m_91269_() {
        return this.renderBuffers;
    }

    /**
     * Setting null just returns to the game here; the real client opens the title screen instead
     * when no level is loaded, and the death screen when the player is dead.
     */
    public void m_91152_(Screen screen) {
        if (this.f_91080_ != null && screen != this.f_91080_) this.f_91080_.m_7861_();
        this.f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public void m_91398_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (this.f_91080_ != null) this.f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void pressKey(int keyCode) {
        if (this.f_91080_ != null) {
            this.f_91080_.m_7933_(keyCode, 0, 0);
        } else {
            for (KeyMapping mapping : this.keyMappings) if (mapping.m_90832_(keyCode, 0)) mapping.clickCount++;
        }
    }

    public void typeChar(char c) {
        if (this.f_91080_ != null) this.f_91080_.m_5534_(c, 0);
    }

    public void moveMouse(double x, double y) {
        this.mouseX = x;
        this.mouseY = y;
        if (this.f_91080_ != null) this.f_91080_.m_94757_(x, y);
    }

    /** A left click. */
    public void click(double x, double y) {
        moveMouse(x, y);
        if (this.f_91080_ != null) this.f_91080_.m_6375_(x, y, 0);
    }

    public void scroll(double delta) {
        if (this.f_91080_ != null) this.f_91080_.m_6050_(this.mouseX, this.mouseY, delta);
    }
}

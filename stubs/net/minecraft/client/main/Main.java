// Stand-in for Minecraft 1.20.1's launcher: starts the game in --gameDir, loading every mod on the classpath
// as Forge does, then plays one short fixed session in a world and prints what the screen shows after each step.
package net.minecraft.client.main;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.fml.loading.FMLPaths;

public class Main {
    private static final int KEY_H = 72;
    private static final int KEY_ESCAPE = 256;

    public static void main(String[] args) {
        System.setProperty("org.apache.logging.log4j.level", "WARN");
        // Only a leading --gameDir pair is read and every other argument is ignored, unlike the
        // real launcher's option parser.
        Path gameDir = Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : ".");
        Minecraft mc = new Minecraft(gameDir);
        mc.f_91073_ = new ClientLevel();
        step(mc, "a frame", () -> frame(mc));
        step(mc, "H, then a tick", () -> {
            mc.pressKey(KEY_H);
            mc.typeChar('h');
            mc.m_91398_();
        });
        step(mc, "a frame", () -> frame(mc));
        step(mc, "left click on the middle of the hotbar", () -> mc.click(Minecraft.GUI_WIDTH / 2.0, Minecraft.GUI_HEIGHT - 11));
        step(mc, "Esc", () -> mc.pressKey(KEY_ESCAPE));
        step(mc, "a frame", () -> frame(mc));
    }

    private static void frame(Minecraft mc) {
        mc.f_91063_.m_109093_(1.0F, System.nanoTime(), true);
        System.out.println("  overlays drawn: " + ((ForgeGui) mc.f_91065_).drawnOverlays);
        System.out.println("  text drawn:     " + GuiGraphics.FRAME_TEXT.stream().map(GuiGraphics.Text::text).filter(s -> !s.isEmpty()).toList());
    }

    private static void step(Minecraft mc, String what, Runnable action) {
        System.out.println("== " + what);
        action.run();
        System.out.println("  screen:         " + (mc.f_91080_ == null ? "(game)" : mc.f_91080_.getClass().getSimpleName()));
        Path config = FMLPaths.CONFIGDIR.get().resolve("hudtoggle.json");
        try {
            System.out.println("  config/hudtoggle.json: " + (Files.exists(config) ? Files.readString(config).replaceAll("\\s+", " ") : "(none)"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

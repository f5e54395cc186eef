/*
 * Drives the mod end to end. The static initializer writes a config that hides the crosshair,
 * builds the game in target/test-game and records whether that setting was read, so every test
 * shares one game instance and one config file. Helpers redraw a frame, read back the text it drew
 * and click labels by their recorded position, and each test starts with no screen open, the mouse
 * at (0, 0) and the config reset. The tests cover listener registration, overlay hiding, the
 * config file, opening and closing the editor, hit testing, the restore panel, other mods'
 * elements and draw measurement.
 */
package com.renlelia.hudtoggle;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.renlelia.hudtoggle.client.HudBoundsTracker;
import com.renlelia.hudtoggle.client.HudEditScreen;
import com.renlelia.hudtoggle.client.HudToggleKeybinds;
import com.renlelia.hudtoggle.client.RecordingGuiGraphics;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.EventListenerHelper;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The jobs, through the mod as the stand-in game loads it, once, in target/test-game (480 x 270 GUI). */
class HudToggleTest {

    /**
     * Set in start() right after the game is built and before any test resets the config, so
     * startsInItsHost can still see that the file written beforehand was loaded.
     */
    private static boolean crosshairHiddenAtStart;
    /**
     * Built once when the class loads; every test reuses this game and whatever state earlier
     * tests left in it.
     */
    private static final Minecraft MC = start();

    private static Minecraft start() {
        Path dir = Path.of("target", "test-game");
        try {
            // The file has to exist before the game is built, so that it is there when the mod's
            // constructor calls load.
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(dir.resolve("config/hudtoggle.json"), "{\"hidden\": [\"minecraft:crosshair\"]}");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Minecraft mc = new Minecraft(dir);
        mc.f_91073_ = new ClientLevel();
        crosshairHiddenAtStart = HudConfig.INSTANCE.isHidden(id("crosshair"));
        return mc;
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("minecraft", path);
    }

    /**
     * Tests call this to redraw; the text lookups below read whatever GuiGraphics.FRAME_TEXT holds
     * afterwards.
     */
    private static void frame() {
        MC.f_91063_.m_109093_(1.0F, 0L, true);
    }

    private static List<String> shown() {
        return GuiGraphics.FRAME_TEXT.stream().map(GuiGraphics.Text::text).toList();
    }

    private static GuiGraphics.Text textAt(String text) {
        // Takes the first match, so a label drawn twice resolves to its first draw; a missing
        // label throws NoSuchElementException and fails the test.
        return GuiGraphics.FRAME_TEXT.stream().filter(t -> t.text().equals(text)).findFirst().orElseThrow();
    }

    private static void clickText(String text) {
        // Clicks one pixel inside the label's top-left corner; for example, text at (222, 235) is
        // clicked at (223, 236).
        MC.click(textAt(text).x() + 1, textAt(text).y() + 1);
    }

    /**
     * The press is followed by m_91398_, after which the editor is expected to be open; frame()
     * then draws it once so that its labels can be found.
     */
    private static void openEditor() {
        MC.pressKey(GLFW.GLFW_KEY_H);
        MC.m_91398_();
        frame();
    }

    @BeforeEach
    void backInGame() {
        MC.m_91152_(null);
        MC.moveMouse(0, 0);
        HudConfig.INSTANCE.resetAll();
    }

    @Test
    void startsInItsHost() throws ReflectiveOperationException {
        assertTrue(crosshairHiddenAtStart);
        // busID is private, so reflection reads it to pick this bus's listeners out of the event's
        // listener list; the test expects both listener class names inside their string form.
        Field busID = EventBus.class.getDeclaredField("busID");
        busID.setAccessible(true);
        String listeners = Arrays.toString(EventListenerHelper.getListenerList(RenderGuiOverlayEvent.Pre.class)
                .getListeners(busID.getInt(MinecraftForge.EVENT_BUS)));
        assertTrue(listeners.contains("OverlayHider") && listeners.contains("HudBoundsTracker"), listeners);
        assertTrue(MC.keyMappings.contains(HudToggleKeybinds.OPEN_HUD_SCREEN));
        // The one-element array carries the GuiGraphics out of the anonymous listener, which stays
        // registered for the rest of the run.
        GuiGraphics[] hud = new GuiGraphics[1];
        MinecraftForge.EVENT_BUS.register(new Object() {
            @SubscribeEvent
            public void onRenderGui(RenderGuiEvent.Post event) {
                hud[0] = event.getGuiGraphics();
            }
        });
        frame();
        assertInstanceOf(RecordingGuiGraphics.class, hud[0]);
    }

    @Test
    void hiddenOverlaysDoNotDraw() {
        // The expected order is GuiOverlayManager's order without hotbar; crosshair draws again
        // because backInGame's reset undid the hiding that the file set at start.
        HudConfig.INSTANCE.setHidden(id("hotbar"), true);
        frame();
        assertEquals(List.of(id("vignette"), id("crosshair"), id("player_health"), id("experience_bar"), id("debug_text")),
                ((ForgeGui) MC.f_91065_).drawnOverlays);
    }

    @Test
    void configFileIsSortedReadBackAndReset() throws IOException {
        Path file = FMLPaths.CONFIGDIR.get().resolve("hudtoggle.json");
        HudConfig.INSTANCE.setHidden(id("vignette"), true);
        HudConfig.INSTANCE.setHidden(id("crosshair"), true);
        // Each setHidden is expected to save at once. Ids come out sorted, with crosshair ahead of
        // vignette although it was set later, and whitespace is stripped so that only the JSON
        // content is compared.
        assertEquals("{\"hidden\":[\"minecraft:crosshair\",\"minecraft:vignette\"]}", Files.readString(file).replaceAll("\\s", ""));
        // No temporary sibling file may be left behind after a save.
        assertFalse(Files.exists(file.resolveSibling("hudtoggle.json.tmp")));

        Files.writeString(file, "{\"hidden\": [\"minecraft:hotbar\"]}");
        // A reload replaces the whole set rather than merging it, so crosshair, which was hidden
        // just before, is shown again.
        HudConfig.INSTANCE.load();
        assertTrue(HudConfig.INSTANCE.isHidden(id("hotbar")));
        assertFalse(HudConfig.INSTANCE.isHidden(id("crosshair")));

        Files.writeString(file, "not json {");
        // Unparsable JSON must not throw, and the reload leaves nothing hidden.
        HudConfig.INSTANCE.load();
        assertFalse(HudConfig.INSTANCE.isHidden(id("hotbar")));

        HudConfig.INSTANCE.setHidden(id("hotbar"), true);
        // resetAll both clears the set and rewrites the file with an empty list.
        HudConfig.INSTANCE.resetAll();
        assertFalse(HudConfig.INSTANCE.isHidden(id("hotbar")));
        assertEquals("{\"hidden\":[]}", Files.readString(file).replaceAll("\\s", ""));
    }

    @Test
    void hOpensTheEditorOverTheGameAndHOrEscClosesIt() {
        MC.pressKey(GLFW.GLFW_KEY_H);
        MC.m_91398_();
        assertInstanceOf(HudEditScreen.class, MC.f_91080_);
        assertFalse(MC.f_91080_.m_7043_());
        // No tick call follows this press, so the editor is expected to close on the key press
        // itself.
        MC.pressKey(GLFW.GLFW_KEY_H);
        assertNull(MC.f_91080_);

        openEditor();
        MC.pressKey(GLFW.GLFW_KEY_ESCAPE);
        assertNull(MC.f_91080_);

        openEditor();
        // While the search box has focus, H is typed as text: the editor stays open and the box
        // shows "h".
        MC.click(320, 40);   // the search box
        MC.pressKey(GLFW.GLFW_KEY_H);
        MC.typeChar('h');
        frame();
        assertInstanceOf(HudEditScreen.class, MC.f_91080_);
        assertTrue(shown().contains("h"));
    }

    @Test
    void editModeMeasuresLabelsAndTogglesTheSmallestElementUnderTheCursor() {
        openEditor();
        // In the 480 x 270 GUI the hotbar fill spans 240 ± 91 across and 270 - 22 to 270 down,
        // which gives {149, 248, 331, 270}.
        HudBoundsTracker.Rect hotbar = HudBoundsTracker.snapshot().get(id("hotbar")).islands().get(0);
        assertArrayEquals(new float[] {149, 248, 331, 270}, new float[] {hotbar.minX, hotbar.minY, hotbar.maxX, hotbar.maxY});
        MC.moveMouse(240, 259);
        frame();
        // The hover label is centred on the element: "Hotbar" is 6 characters at 6 px, so 36 px
        // wide, which puts it at x = 240 - 18 = 222, above the hotbar's top edge at 248.
        assertTrue(GuiGraphics.FRAME_TEXT.contains(new GuiGraphics.Text("Hotbar", 222, 235)));

        // Health covers 149..230 x 240..258 and the hotbar covers 149..331 x 248..270, so the
        // point (190, 253) lies in both.
        MC.click(190, 253);   // health overlaps the hotbar here and is smaller
        assertTrue(HudConfig.INSTANCE.isHidden(id("player_health")));
        assertFalse(HudConfig.INSTANCE.isHidden(id("hotbar")));

        HudConfig.INSTANCE.resetAll();
        frame();
        // After one scroll step down, the same point is expected to toggle the larger hotbar
        // instead of health.
        MC.scroll(-1);
        MC.click(190, 253);
        assertTrue(HudConfig.INSTANCE.isHidden(id("hotbar")));
        assertFalse(HudConfig.INSTANCE.isHidden(id("player_health")));

        // A point covered only by the full-screen vignette is expected to toggle nothing.
        MC.click(20, 150);    // only the full-screen vignette is here
        assertFalse(HudConfig.INSTANCE.isHidden(id("vignette")));
    }

    @Test
    void restorePanelListsTogglesFiltersWidensAndTucksAway() {
        openEditor();
        List<String> rows = List.of("Basic", "Crosshair", "Health", "Hotbar", "XP Bar", "minimap", "Advanced", "Debug Text", "Vignette");
        // The filter keeps only known row labels, so the assertion checks their presence and order
        // and nothing else on screen.
        assertEquals(rows, shown().stream().filter(rows::contains).toList());

        MC.click(320, 40);
        "hot".chars().forEach(c -> MC.typeChar((char) c));
        frame();
        assertEquals(List.of("Basic", "Hotbar"), shown().stream().filter(rows::contains).toList());
        clickText("Shown");
        assertTrue(HudConfig.INSTANCE.isHidden(id("hotbar")));
        frame();
        // Exactly one Shown/Hidden toggle is left, and it now reads Hidden.
        assertEquals(List.of("Hidden"), shown().stream().filter(s -> s.equals("Shown") || s.equals("Hidden")).toList());

        clickText("◀");       // widen
        frame();
        // Widening moves the panel's heading to 300 px from the right edge of the 480 px GUI;
        // narrowing puts it back at 170 px.
        assertEquals(480 - 300, textAt("HUD elements").x());
        clickText("▶");       // narrow again, clearing the search
        frame();
        assertEquals(480 - 170, textAt("HUD elements").x());
        assertTrue(shown().contains("Crosshair"));

        clickText("▶");       // tuck away
        frame();
        // Once tucked away, the ◀ handle is the only arrow or row still drawn.
        assertEquals(List.of("◀"), shown().stream().filter(s -> s.equals("◀") || s.equals("▶") || rows.contains(s)).toList());
        clickText("◀");
        frame();
        assertTrue(shown().contains("HUD elements"));

        clickText("Reset");
        assertFalse(HudConfig.INSTANCE.isHidden(id("hotbar")));
        frame();
        assertFalse(shown().contains("Hidden"));
    }

    @Test
    void otherModsElementsAreSeededMeasuredToggledAndDropped() {
        // Another mod's element has no overlay id, so it is expected under hudtoggle:dynamic/
        // followed by a name taken from its package, here minimap from com.example.minimap.
        ResourceLocation minimap = new ResourceLocation("hudtoggle", "dynamic/minimap");
        MC.pressKey(GLFW.GLFW_KEY_H);
        MC.m_91398_();
        // The id is expected to be known as soon as the editor opens, before any frame is drawn.
        assertTrue(HudBoundsTracker.knownDynamicIds().contains(minimap));
        frame();
        assertTrue(shown().containsAll(List.of("Minimap", "minimap")));
        HudBoundsTracker.Bounds bounds = HudBoundsTracker.snapshot().get(minimap);
        // (30, 65) lies in the "Minimap" text drawn at (10, 60), which is 42 px wide and 9 px
        // tall; (55, 95) lies in the raw quad spanning 10..60 x 70..100.
        assertTrue(bounds.contains(30, 65) && bounds.contains(55, 95));   // its text, its raw quad
        MC.click(55, 95);
        assertTrue(HudConfig.INSTANCE.isHidden(minimap));

        MC.pressKey(GLFW.GLFW_KEY_ESCAPE);
        // drawnVertices counts every upload, so the difference measures one frame.
        int before = BufferUploader.drawnVertices;
        frame();
        assertFalse(shown().contains("Minimap"));
        // Of the 12 vertices the element draws each frame (4 raw and 8 batched), only the 8 from
        // the shared source are still drawn.
        assertEquals(8, BufferUploader.drawnVertices - before);   // the raw quad is dropped, the shared batch is not
    }

    @Test
    void recordingMeasuresDrawsByTheirRealParameters() {
        // Each case draws the same rectangle, from (10, 20) to (40, 60), through a different call;
        // calls given a size (30 x 40) or given corners must all measure the same.
        RecordingGuiGraphics g = new RecordingGuiGraphics(MC);
        ResourceLocation atlas = id("textures/gui/widgets.png");
        // Recording is switched on by hand and switched off in finally, so a failing case cannot
        // leave it on for later tests.
        HudBoundsTracker.setRecording(true);
        try {
            assertMeasured("fill_z", () -> g.m_280046_(10, 20, 40, 60, 0, 0xFF00FF00));
            assertMeasured("typed_fill_z", () -> g.m_285795_(RenderType.m_285907_(), 10, 20, 40, 60, 0, 0xFF00FF00));
            assertMeasured("gradient_z", () -> g.m_280120_(10, 20, 40, 60, 0, 0x00000000, 0xFFFFFFFF));
            assertMeasured("blit_offset", () -> g.m_280398_(atlas, 10, 20, 0, 0F, 0F, 30, 40, 256, 256));
            assertMeasured("outline", () -> g.m_280637_(10, 20, 30, 40, 0xFFFFFFFF));
            assertMeasured("blit", () -> g.m_280218_(atlas, 10, 20, 0, 0, 30, 40));
            assertMeasured("raw", () -> {   // through BufferUploaderMixin, by its vertex positions
                BufferBuilder raw = new BufferBuilder(64);
                raw.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85814_);
                // Two vertices at opposite corners are enough, because the bounds come from vertex
                // positions, not from a complete quad.
                raw.m_5483_(10, 20, 0).m_5752_();
                raw.m_5483_(40, 60, 0).m_5752_();
                BufferUploader.m_231202_(raw.m_231175_());
            });
        } finally {
            HudBoundsTracker.setRecording(false);
        }
    }

    /**
     * Posts Pre and Post for an overlay that draws nothing around the draw, so whatever the draw
     * produces is expected under that overlay's id as a first island matching the rectangle.
     */
    private static void assertMeasured(String path, Runnable draw) {
        NamedGuiOverlay overlay = new NamedGuiOverlay(new ResourceLocation("test", path), (gui, g, pt, w, h) -> { });
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(overlay));
        draw.run();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(overlay));
        HudBoundsTracker.Bounds bounds = HudBoundsTracker.snapshot().get(overlay.id());
        assertNotNull(bounds, path);
        HudBoundsTracker.Rect r = bounds.islands().get(0);
        assertArrayEquals(new float[] {10, 20, 40, 60}, new float[] {r.minX, r.minY, r.maxX, r.maxY}, path);
    }
}

package com.renlelia.hudtoggle.client;

import com.renlelia.hudtoggle.HudConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.ListenerList;
import net.minecraftforge.eventbus.api.EventListenerHelper;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventListener;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Tracks placed-geometry bounds of HUD elements while recording.
 *
 * Overlay elements are identified by their RenderGuiOverlayEvent Pre/Post
 * pairs. Draws made after RenderGuiEvent.Post (the POST phase) are attributed
 * from the caller stack to a dynamic id, dynamic/<modid> or dynamic/<package
 * root>. Scissor clips are tracked per element so clipped-away geometry doesn't
 * count towards coverage.
 */
public final class HudBoundsTracker {

    private static boolean recording;

    private enum Phase { OVERLAYS, POST }
    // Dynamic attribution only happens in the POST phase.
    private static Phase phase = Phase.OVERLAYS;
    /**
     * Overlay bounds for the current frame only, rebuilt each frame while recording.
     */
    private static final Map<ResourceLocation, Bounds> BOUNDS = new HashMap<>();
    private static ResourceLocation currentId;
    private static BoundsAccumulator current;

    /**
     * RETAIN_CLASS_REFERENCE is required for getDeclaringClass in attribute().
     */
    private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    private static final Logger LOGGER = LogManager.getLogger("hudtoggle");
    // Per-frame bounds of dynamic elements; only filled while recording.
    private static final Map<ResourceLocation, BoundsAccumulator> DYNAMIC_ACCUMS = new HashMap<>();
    /**
     * Filled by prepareDraw even when not recording. Cleared only when recording is switched off.
     */
    private static final Set<ResourceLocation> KNOWN_DYNAMIC = new HashSet<>();
    // package -> dynamic id, resolved once per package
    private static final Map<String, ResourceLocation> PKG_ID_CACHE = new HashMap<>();
    // dynamic id of the most recently attributed draw
    private static ResourceLocation dynamicId;

    public static boolean isRecording() {
        return recording;
    }

    /** Something is currently accumulating bounds (recording with an overlay or dynamic id active). */
    public static boolean isCapturing() {
        return recording && (currentId != null || dynamicId != null);
    }

    /**
     * Enabling seeds KNOWN_DYNAMIC from the RenderGuiEvent.Post listeners on
     * the Forge bus. Disabling clears all recorded and attribution state.
     */
    public static void setRecording(boolean value) {
        recording = value;
        if (value) {
            seedDynamicCandidates();
        } else {
            BOUNDS.clear();
            DYNAMIC_ACCUMS.clear();
            KNOWN_DYNAMIC.clear();
            PKG_ID_CACHE.clear();
            currentId = null;
            current = null;
            dynamicId = null;
            phase = Phase.OVERLAYS;
        }
    }

    /**
     * Every dynamic id seeded or seen through attribution since recording was
     * last disabled.
     */
    public static Set<ResourceLocation> knownDynamicIds() {
        return Collections.unmodifiableSet(KNOWN_DYNAMIC);
    }

    public static Map<ResourceLocation, Bounds> snapshot() {
        // only build a merged copy when dynamic elements accumulated bounds
        if (DYNAMIC_ACCUMS.isEmpty()) return Collections.unmodifiableMap(BOUNDS);
        Map<ResourceLocation, Bounds> all = new HashMap<>(BOUNDS);
        DYNAMIC_ACCUMS.forEach((id, acc) -> {
            // Accumulators whose geometry was all clipped away are left out. Bounds copies the
            // rects, so later accumulation does not change the snapshot.
            if (!acc.islands().isEmpty()) all.put(id, new Bounds(acc.islands()));
        });
        return all;
    }

    @SubscribeEvent
    public void onRenderGuiPre(RenderGuiEvent.Pre event) {
        if (recording) {
            BOUNDS.clear();
            DYNAMIC_ACCUMS.clear();
            // drop clips left open by the previous frame
            if (current != null) current.clearClips();
        }
        // Reset every frame, even when not recording, so attribution for suppression in normal
        // play starts fresh.
        phase = Phase.OVERLAYS;
        dynamicId = null;
    }

    // HIGHEST so that draws by other Post listeners already run in the POST phase.
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onRenderGuiPost(RenderGuiEvent.Post event) {
        phase = Phase.POST;
        // Any overlay pair still open is dropped here without its bounds being stored.
        currentId = null;
        current = null;
    }

    @SubscribeEvent
    public void onRenderLevelStage(RenderLevelStageEvent event) {
        // level rendering is never attributed to dynamic elements
        phase = Phase.OVERLAYS;
    }

    /** Starts accumulating for the overlay about to render. */
    @SubscribeEvent
    public void onRenderOverlayPre(RenderGuiOverlayEvent.Pre event) {
        if (recording) {
            currentId = event.getOverlay().id();
            // The accumulator is created lazily on the first draw, so an overlay that draws
            // nothing gets no entry.
            current = null;
        }
    }

    @SubscribeEvent
    public void onRenderOverlayPost(RenderGuiOverlayEvent.Post event) {
        if (recording && currentId != null && current != null && !current.islands().isEmpty()) {
            BOUNDS.put(currentId, new Bounds(current.islands()));
        }
        currentId = null;
        current = null;
    }

    /**
     * Called before a draw: in the POST phase, attributes it to a dynamic id
     * from the caller stack.
     *
     * @return whether the draw belongs to a hidden dynamic element and should
     *         be suppressed (never for draws through a shared BufferSource)
     */
    public static boolean prepareDraw() {
        // Outside the POST phase no draw is suppressed here. Hidden overlays are cancelled by
        // OverlayHider instead.
        if (phase != Phase.POST) return false;
        // attribute outside recording too, so hidden dynamic elements are
        // suppressed in normal play
        if (!recording && !HudConfig.INSTANCE.anyHiddenDynamic()) return false;
        Attribution a = attribute();
        if (a == null) {
            // Cleared so unattributed geometry is not credited to the previous element.
            dynamicId = null;
            return false;
        }
        dynamicId = a.id;
        KNOWN_DYNAMIC.add(a.id);
        // Draws through a shared BufferSource are still attributed and recorded, but never
        // suppressed.
        return !a.sharedBatch && HudConfig.INSTANCE.isHidden(a.id);
    }

    /** Accumulates into currentId while an overlay Pre/Post pair is open, else dynamicId. */
    public static void expand(float minX, float minY, float maxX, float maxY) {
        if (!recording) return;
        // An open overlay pair takes precedence over dynamic attribution.
        if (currentId != null) {
            if (current == null) current = new BoundsAccumulator();
            current.add(minX, minY, maxX, maxY);
        } else if (dynamicId != null) {
            DYNAMIC_ACCUMS.computeIfAbsent(dynamicId, k -> new BoundsAccumulator())
                    .add(minX, minY, maxX, maxY);
        }
    }

    /** Pushes a clip on the open overlay Pre/Post pair's accumulator, else the dynamic element's. */
    public static void pushClip(float minX, float minY, float maxX, float maxY) {
        if (!recording) return;
        if (currentId != null) {
            if (current == null) current = new BoundsAccumulator();
            current.pushClip(minX, minY, maxX, maxY);
        } else if (dynamicId != null) {
            DYNAMIC_ACCUMS.computeIfAbsent(dynamicId, k -> new BoundsAccumulator())
                    .pushClip(minX, minY, maxX, maxY);
        }
    }

    public static void popClip() {
        // current is only non-null while recording. A pop with no pushed clip is ignored.
        if (current != null) current.popClip();
        if (recording && dynamicId != null) {
            BoundsAccumulator acc = DYNAMIC_ACCUMS.get(dynamicId);
            if (acc != null) acc.popClip();
        }
    }

    private static final class Attribution {
        final ResourceLocation id;
        final boolean sharedBatch;
        Attribution(ResourceLocation id, boolean sharedBatch) {
            this.id = id;
            this.sharedBatch = sharedBatch;
        }
    }

    /** Packages never treated as the owner of a draw. */
    private static final String[] EXCLUDED_PREFIXES = {
            "java.", "jdk.", "sun.", "com.mojang.", "net.minecraft.",
            "net.minecraftforge.", "cpw.mods.", "org.spongepowered.", "com.renlelia.hudtoggle."
    };

    /**
     * Walks up to 96 caller frames for the innermost non-excluded package.
     * Only draws reached from Gui/ForgeGui rendering are attributed.
     */
    @Nullable
    private static Attribution attribute() {
        return WALKER.walk(frames -> {
            Iterator<StackWalker.StackFrame> it = frames.iterator();
            String pkg = null;
            boolean sharedBatch = false;
            boolean inGuiRender = false;
            // At most 96 frames are checked. If the GUI entry lies deeper than that, the draw is
            // not attributed.
            for (int depth = 0; it.hasNext() && depth < 96; depth++) {
                StackWalker.StackFrame f = it.next();
                String cn = f.getClassName();
                if (cn.equals("net.minecraftforge.client.gui.overlay.ForgeGui")
                        || cn.equals("net.minecraft.client.gui.Gui")) {
                    inGuiRender = true;
                }
                // the draw goes through the shared buffer source
                if (cn.equals("net.minecraft.client.renderer.MultiBufferSource$BufferSource")) {
                    // Only frames walked before the loop stops are checked.
                    sharedBatch = true;
                }
                // the owner is the innermost non-excluded frame: the draw site
                if (pkg == null) {
                    // The owner is the first frame whose package matches no excluded prefix. For
                    // example, "com.mojang.blaze3d" is skipped.
                    String p = f.getDeclaringClass().getPackageName();
                    boolean excluded = false;
                    for (String prefix : EXCLUDED_PREFIXES) {
                        if (p.startsWith(prefix)) { excluded = true; break; }
                    }
                    if (!excluded) pkg = p;
                }
                // attribution only stands if the chain enters GUI rendering
                if (pkg != null && inGuiRender) break;
            }
            if (pkg != null && inGuiRender) {
                return new Attribution(
                        PKG_ID_CACHE.computeIfAbsent(pkg, HudBoundsTracker::resolveDynamicId),
                        sharedBatch);
            }
            return null;
        });
    }

    /** Maps a package to a dynamic id using the loaded mod ids. */
    private static ResourceLocation resolveDynamicId(String pkg) {
        List<String> modids = new ArrayList<>();
        ModList.get().getMods().forEach(info -> modids.add(info.getModId()));
        return new ResourceLocation("hudtoggle", dynamicIdFor(pkg, modids));
    }

    /**
     * "dynamic/<modid>" if a package segment equals a loaded modid (longest
     * wins), else "dynamic/" plus the first two package segments, lowercased.
     */
    static String dynamicIdFor(String pkg, Collection<String> modids) {
        // exact segment match only
        String best = matchedModid(pkg, modids);
        // Example: "com.example.mymod.client" with loaded modid "mymod" gives "dynamic/mymod".
        // Lowercased because ResourceLocation paths reject upper case.
        if (best != null) return "dynamic/" + best.toLowerCase(Locale.ROOT);
        // falls back to root package + second level
        int firstDot = pkg.indexOf('.');
        String root = firstDot < 0 ? pkg : pkg.substring(0, firstDot);
        int secondDot = pkg.indexOf('.', firstDot + 1);
        if (secondDot > 0) root = pkg.substring(0, secondDot);
        // Example: "org.foo.bar.hud" with no modid match gives "dynamic/org.foo". A single-segment
        // "foo" gives "dynamic/foo".
        return "dynamic/" + root.toLowerCase(Locale.ROOT);
    }

    /** Longest modid equal (ignoring case) to any package segment. */
    @Nullable
    private static String matchedModid(String dotted, Collection<String> modids) {
        String best = null;
        for (String seg : dotted.split("\\.")) {
            for (String modid : modids) {
                // The longest match wins and ties keep the first found. For "com.foo.foolib" with
                // modids "foo" and "foolib", the result is "foolib".
                if (seg.equalsIgnoreCase(modid) && (best == null || modid.length() > best.length())) {
                    best = modid;
                }
            }
        }
        return best;
    }

    // qualified names with at least three segments
    private static final Pattern LISTENER_TOKEN = Pattern.compile(
            "[a-zA-Z_$][a-zA-Z0-9_$]*(?:\\.[a-zA-Z_$][a-zA-Z0-9_$]*){2,}");

    /**
     * Seeds KNOWN_DYNAMIC with the ids of the RenderGuiEvent.Post listeners
     * on the Forge bus, so candidates are known before they render. Any
     * failure is logged at debug level and skips seeding.
     */
    public static void seedDynamicCandidates() {
        try {
            int busId = forgeBusId();
            // No bus id means no seeding. Recording proceeds without candidates.
            if (busId < 0) return;
            ListenerList list = EventListenerHelper.getListenerList(RenderGuiEvent.Post.class);
            List<String> modids = new ArrayList<>();
            ModList.get().getMods().forEach(info -> modids.add(info.getModId()));
            for (IEventListener listener : list.getListeners(busId)) {
                // The listener's toString is parsed as text. Listeners yielding no usable name add
                // nothing.
                String path = idFromListenerString(String.valueOf(listener), modids);
                if (path != null) KNOWN_DYNAMIC.add(new ResourceLocation("hudtoggle", path));
            }
        } catch (Throwable t) {
            // Throwable is caught so reflection or linkage failures never stop recording from
            // being enabled.
            LOGGER.debug("Dynamic HUD candidate seeding skipped", t);
        }
    }

    /** Reads EventBus.busID via reflection; -1 on failure. */
    private static int forgeBusId() {
        try {
            Field f = Class.forName("net.minecraftforge.eventbus.EventBus").getDeclaredField("busID");
            // If access is refused, the failure is caught below and -1 is returned.
            f.setAccessible(true);
            return f.getInt(MinecraftForge.EVENT_BUS);
        } catch (Throwable t) {
            return -1;
        }
    }

    /**
     * Derives a dynamic id path from a listener's toString: the first
     * non-excluded qualified name containing a modid segment wins, else the
     * package fallback of the first non-excluded name, else null.
     */
    @Nullable
    static String idFromListenerString(String s, Collection<String> modids) {
        Matcher m = LISTENER_TOKEN.matcher(s);
        String fallback = null;
        while (m.find()) {
            String tok = m.group();
            int dollar = tok.indexOf('$');
            // Strips a nested-class suffix, for example "com.example.mymod.Hud$Inner" becomes
            // "com.example.mymod.Hud".
            if (dollar > 0) tok = tok.substring(0, dollar);
            boolean excluded = false;
            for (String prefix : EXCLUDED_PREFIXES) {
                if (tok.startsWith(prefix)) { excluded = true; break; }
            }
            if (!excluded) {
                String best = matchedModid(tok, modids);
                // A modid match in a later token beats a fallback from an earlier one.
                if (best != null) return "dynamic/" + best.toLowerCase(Locale.ROOT);
                if (fallback == null) fallback = dynamicIdFor(tok, modids);
            }
        }
        return fallback;
    }

    /** Axis-aligned screen-space rect; mutable so accumulation allocates once per island. */
    public static final class Rect {
        public float minX, minY, maxX, maxY;

        public Rect(float minX, float minY, float maxX, float maxY) {
            this.minX = minX;
            this.minY = minY;
            this.maxX = maxX;
            this.maxY = maxY;
        }

        /** Inclusive of the edges. */
        public boolean contains(double x, double y) {
            return x >= minX && x <= maxX && y >= minY && y <= maxY;
        }

        public float area() {
            // Empty or inverted rects count as 0 rather than a negative product.
            return isEmpty() ? 0f : (maxX - minX) * (maxY - minY);
        }

        public boolean isEmpty() {
            // Zero-size rects count as empty, and so do inverted ones from intersecting disjoint
            // rects.
            return maxX <= minX || maxY <= minY;
        }

        /** Overlapping or within 1px of each other. */
        boolean touches(Rect o) {
            // The 1px slack means [0,10] and [11,20] touch, but [0,10] and [12,20] do not.
            return minX <= o.maxX + 1 && o.minX <= maxX + 1
                    && minY <= o.maxY + 1 && o.minY <= maxY + 1;
        }

        /** Grows to the hull of this and o. */
        void absorb(Rect o) {
            if (o.minX < minX) minX = o.minX;
            if (o.minY < minY) minY = o.minY;
            if (o.maxX > maxX) maxX = o.maxX;
            if (o.maxY > maxY) maxY = o.maxY;
        }

        Rect intersection(Rect o) {
            // Disjoint inputs give min greater than max, which isEmpty reports.
            return new Rect(Math.max(minX, o.minX), Math.max(minY, o.minY),
                    Math.min(maxX, o.maxX), Math.min(maxY, o.maxY));
        }

        public Rect copy() {
            return new Rect(minX, minY, maxX, maxY);
        }
    }

    public static final class Bounds {
        private final List<Rect> islands;

        Bounds(List<Rect> islands) {
            List<Rect> copy = new ArrayList<>(islands.size());
            // Rects are copied because they are mutable and accumulators keep absorbing into their
            // own islands.
            for (Rect r : islands) copy.add(r.copy());
            this.islands = Collections.unmodifiableList(copy);
        }

        public List<Rect> islands() {
            return this.islands;
        }

        public boolean contains(double x, double y) {
            for (Rect r : this.islands) if (r.contains(x, y)) return true;
            return false;
        }

        public float area() {
            float sum = 0;
            // Islands from one accumulator never touch, so overlapping area is not counted twice.
            for (Rect r : this.islands) sum += r.area();
            return sum;
        }

        /** The island containing the point, or null. */
        @Nullable
        public Rect islandAt(double x, double y) {
            // Returns the first match in list order. Islands from one accumulator are over 1px
            // apart, so at most one contains the point.
            for (Rect r : this.islands) if (r.contains(x, y)) return r;
            return null;
        }
    }

}

package com.renlelia.hudtoggle.client;

import com.renlelia.hudtoggle.HudConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;

import org.jetbrains.annotations.Nullable;

/**
 * Top-right Restore panel. Defaults to 160px wide; the [◀] button expands it in-place to 300px for
 * long names. Categorized (Basic/Advanced), live-searchable, per-row Show/Hide.
 * Edit mode: hover highlight, click toggle, scroll to cycle overlapped elements. The panel can be hidden
 * via the ▶ button and re-opened via the "◀" chip at the right edge.
 */
public class HudEditScreen extends Screen {
    @Nullable private final Screen parent;

    private RestoreList restoreList;

    private enum Category { BASIC, ADVANCED }

    // Paths treated as "Advanced": detail diagnostics, faint recurring overlays, and cosmetic/camera
    // effects. Anything not listed (health, armor, hotbar, crosshair, XP bar, …) is "Basic".
    private static final Set<String> ADVANCED_PATHS = Set.of(
            "debug_text", "fps_graph",                       // diagnostics
            "vignette", "spyglass",                          // camera effects
            "helmet", "frostbite", "portal",                 // other screen overlays
            "sleep_fade", "record_overlay",                  // transient toasts
            "title_text", "subtitles");                      // other texts (title, subtitles)

    private static Category categoryOf(ResourceLocation id) {
        // Only the path is compared, so any namespace's overlay with a listed path is also
        // Advanced.
        return ADVANCED_PATHS.contains(id.m_135815_()) ? Category.ADVANCED : Category.BASIC;
    }

    /** Candidate target under the cursor; rotated by scroll while the mouse is still. */
    private int cycleIndex;
    private double lastMouseX = -1;
    private double lastMouseY = -1;
    /**
     * Empty at start, so the first non-empty candidate set always differs.
     */
    private Set<ResourceLocation> lastCandidates = Set.of();
    private int lastDynamicCount;

    private boolean expanded = false;        // false = 160px; true = 300px wide, in-place
    private boolean panelHidden = false;     // true = panel fully tucked off-screen; restore via the "◀" chip
    private EditBox searchBox;
    private Button expandButton;
    private Button hideButton;
    private Button unhideButton;
    private Button resetButton;

    private static final int PANEL_WIDTH = 160;
    private static final int EXPANDED_WIDTH = 300;
    // Distance of the collapsed panel from the right edge (panel width plus a 10px margin).
    private static final int PANEL_X_OFFSET = 170;
    private static final int PANEL_Y = 30;
    private static final int SEARCH_HEIGHT = 16;

    // Edit-mode highlights: translucent outline, brighter for the hovered target.
    private static final int BOX_COLOR = 0x5AFFFFFF;
    private static final int BOX_COLOR_HOVER = 0xE650A0FF;
    // Near-fullscreen elements: muted outline; they are never click targets.
    private static final int BOX_COLOR_PANEL_ONLY = 0x3AFFFFFF;
    public HudEditScreen(@Nullable Screen parent) {
        super(Component.m_237115_("screen.hudtoggle.hud_editor"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // Bounds are recorded only while this screen is open. m_7861_ turns recording off again.
        HudBoundsTracker.setRecording(true);

        int px = panelX();
        int panelW = panelWidth();
        int listTop = PANEL_Y + SEARCH_HEIGHT + 6;
        // Passes screen height − 10 as both height and bottom edge, so the list runs from listTop
        // to 10 px above the bottom. Rows are 24 px tall.
        this.restoreList = new RestoreList(this.f_96541_, px, listTop, panelW, this.f_96544_ - 10);
        this.m_7787_(this.restoreList);
        this.restoreList.refresh();

        // Expand toggle, drawn at the top-right of the panel chrome.
        this.expandButton = Button.m_253074_(Component.m_237113_("◀"), b -> toggleExpanded())
                .m_252987_(px + panelW - 36, 32, 16, 16)
                .m_253136_();
        this.m_142416_(this.expandButton);

        // Hide-panel toggle: tucks the whole panel off-screen; re-open via the "◀" chip.
        this.hideButton = Button.m_253074_(Component.m_237113_("▶"), b -> toggleHidden())
                .m_252987_(px + panelW - 18, 32, 16, 16)
                .m_253136_();
        this.m_142416_(this.hideButton);

        // Restore-panel "◀" chip for the hidden state (shown only when the panel is hidden).
        this.unhideButton = Button.m_253074_(Component.m_237113_("◀"), b -> toggleHidden())
                .m_252987_(this.f_96543_ - 16, 32, 16, 16)
                .m_253136_();
        // The panel starts visible, so the chip starts invisible.
        this.unhideButton.f_93624_ = false;
        this.m_142416_(this.unhideButton);

        // Global "restore all": resets every hide setting at once.
        this.resetButton = Button.m_253074_(Component.m_237115_("screen.hudtoggle.hud_editor.reset"), b -> {
            HudConfig.INSTANCE.resetAll();
            this.restoreList.refresh();
        }).m_252987_(px + panelW - 76, 32, 36, 16).m_253136_();
        this.m_142416_(this.resetButton);

        // The search box spans px+2 to px+panelW−80, leaving 4 px before the reset button at
        // panelW−76. Collapsed, that is 78 px wide.
        this.searchBox = new EditBox(this.f_96547_, px + 2, 32, panelW - 82, SEARCH_HEIGHT,
                Component.m_237115_("screen.hudtoggle.hud_editor.search"));
        this.searchBox.m_94151_(text -> this.restoreList.refresh(text));
        this.m_142416_(this.searchBox);
    }

    private int panelX() {
        // The hidden panel shrinks to the 16 px chip strip at the right edge.
        if (this.panelHidden) return this.f_96543_ - 16;       // only the "◀" chip peeks in
        // Collapsed: x = width − 170 with a 160 px panel, leaving a 10 px right margin. Expanded:
        // x = width − 300 with a 300 px panel, flush with the edge. The max(0) keeps the left edge
        // on-screen when the window is narrower.
        return Math.max(0, this.f_96543_ - (this.expanded ? EXPANDED_WIDTH : PANEL_X_OFFSET));
    }

    private int panelWidth() {
        if (this.panelHidden) return 16;                       // only the "◀" chip is reachable
        return this.expanded ? EXPANDED_WIDTH : PANEL_WIDTH;
    }

    private void toggleExpanded() {
        this.expanded = !this.expanded;
        int px = panelX();
        int panelW = panelWidth();

        this.restoreList.resize(px, panelW);
        // refresh() drops any filter.
        this.restoreList.refresh(); // rebuild rows so the in-list toggle buttons re-anchor

        this.searchBox.m_252865_(px + 2);
        this.searchBox.m_93674_(panelW - 82);
        this.expandButton.m_93666_(Component.m_237113_(this.expanded ? "▶" : "◀"));
        this.expandButton.m_252865_(px + panelW - 36);
        this.expandButton.m_253211_(32);
        this.hideButton.m_252865_(px + panelW - 18);
        this.hideButton.m_253211_(32);
        this.resetButton.m_252865_(px + panelW - 76);
        this.resetButton.m_253211_(32);

        if (!this.expanded) {
            // Collapsing: clear any active search so the full list shows again.
            this.searchBox.m_93692_(false);
            this.searchBox.m_94144_("");
            this.restoreList.refresh();
        }
    }

    private void toggleHidden() {
        this.panelHidden = !this.panelHidden;
        int px = panelX();
        int panelW = panelWidth();

        // Invisible widgets neither draw nor take clicks, so only the chip is usable while hidden.
        this.hideButton.f_93624_ = !this.panelHidden;
        this.unhideButton.f_93624_ = this.panelHidden;
        this.expandButton.f_93624_ = !this.panelHidden;
        this.resetButton.f_93624_ = !this.panelHidden;
        this.searchBox.f_93624_ = !this.panelHidden;

        // Tuck the panel widgets; when re-showing, re-anchor them under the panel chrome.
        this.restoreList.resize(px, panelW);
        this.unhideButton.m_252865_(this.f_96543_ - 16);
        this.unhideButton.m_253211_(32);
        if (!this.panelHidden) {
            this.expandButton.m_252865_(px + panelW - 36);
            this.expandButton.m_253211_(32);
            this.hideButton.m_252865_(px + panelW - 18);
            this.hideButton.m_253211_(32);
            this.resetButton.m_252865_(px + panelW - 76);
            this.resetButton.m_253211_(32);
            this.searchBox.m_252865_(px + 2);
            this.searchBox.m_93674_(panelW - 82);
            this.restoreList.refresh();
        } else {
            // Hiding: drop the search filter so the list is unfiltered when shown again.
            this.searchBox.m_94144_("");
        }
    }

    @Override
    public void m_7861_() {
        HudBoundsTracker.setRecording(false);
    }

    @Override
    public void m_86600_() {
        // Drives the search box cursor blink.
        this.searchBox.m_94120_();

        // Rebuild the panel rows when the number of known dynamic elements changes.
        int count = HudBoundsTracker.knownDynamicIds().size();
        // Refreshes with the current search text so a new dynamic element doesn't wipe the filter.
        // The count starts at 0, so the first element seen triggers this.
        if (count != this.lastDynamicCount) {
            this.lastDynamicCount = count;
            this.restoreList.refresh(this.searchBox.m_94155_());
        }
    }

    @Override
    public boolean m_7043_() {
        return false; // edit mode does not pause the game
    }

    @Override
    public void m_7379_() {
        // Return to the parent screen.
        this.f_96541_.m_91152_(this.parent);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // While the search field has focus, the open key types instead of closing the screen.
        if (!this.searchBox.m_93696_() && HudToggleKeybinds.OPEN_HUD_SCREEN.m_90832_(keyCode, scanCode)) {
            this.m_7379_();
            return true;
        }
        // Otherwise let Screen handle the key.
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_280273_(GuiGraphics graphics) {
        // No background wash — the game stays visible behind the edit overlay.
    }

    private static Component labelFor(ResourceLocation id) {
        // Dynamic ids show without their "dynamic/" prefix. Vanilla overlays use a translation
        // key, and anything else shows the full id.
        if ("hudtoggle".equals(id.m_135827_()) && id.m_135815_().startsWith("dynamic/")) {
            return Component.m_237113_(id.m_135815_().substring("dynamic/".length()));
        }
        if ("minecraft".equals(id.m_135827_())) {
            return Component.m_237115_("overlay.hudtoggle." + id.m_135815_());
        }
        return Component.m_237113_(id.toString());
    }

    private static Component messageFor(boolean hidden) {
        return Component.m_237115_(hidden ? "gui.hudtoggle.hidden" : "gui.hudtoggle.shown");
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        Map<ResourceLocation, HudBoundsTracker.Bounds> boundsMap = HudBoundsTracker.snapshot();

        // Determine cycle target (hover)
        List<Map.Entry<ResourceLocation, HudBoundsTracker.Bounds>> candidates = collectCandidates(boundsMap, mouseX, mouseY);
        ResourceLocation cycleTarget = null;
        if (!candidates.isEmpty()) {
            // floorMod keeps a stale or negative cycleIndex in range when the candidate count
            // changes; for example, 5 with 3 candidates picks index 2.
            int idx = Math.floorMod(this.cycleIndex, candidates.size());
            cycleTarget = candidates.get(idx).getKey();
        }

        for (Map.Entry<ResourceLocation, HudBoundsTracker.Bounds> entry : boundsMap.entrySet()) {
            ResourceLocation id = entry.getKey();
            HudBoundsTracker.Bounds b = entry.getValue();
            boolean hovered = id.equals(cycleTarget);
            int color = hovered ? BOX_COLOR_HOVER : BOX_COLOR;
            // Near-fullscreen elements always get the muted outline, even when hovered.
            boolean panelOnly = b.area() >= 0.9F * this.f_96543_ * this.f_96544_;
            color = panelOnly ? BOX_COLOR_PANEL_ONLY : color;
            for (HudBoundsTracker.Rect r : b.islands()) {
                int x0 = (int) Math.floor(r.minX);
                int y0 = (int) Math.floor(r.minY);
                int x1 = (int) Math.ceil(r.maxX);
                int y1 = (int) Math.ceil(r.maxY);
                // floor/ceil round outward so the outline encloses fractional bounds. Rects that
                // collapse to nothing are skipped.
                if (x1 <= x0 || y1 <= y0) continue;
                // Four 1 px edges make an outline, leaving the element itself visible.
                graphics.m_280509_(x0, y0, x1, y0 + 1, color);
                graphics.m_280509_(x0, y1 - 1, x1, y1, color);
                graphics.m_280509_(x0, y0, x0 + 1, y1, color);
                graphics.m_280509_(x1 - 1, y0, x1, y1, color);
            }
            if (hovered) {
                Component label = labelFor(id);
                int textW = this.f_96547_.m_92852_(label);
                int textH = this.f_96547_.f_92713_;
                // Anchor the tag over the hovered island (falling back to the first one), clamped onscreen.
                HudBoundsTracker.Rect anchor = b.islandAt(mouseX, mouseY);
                // When the cursor is not on a specific island, the tag goes over the first one.
                if (anchor == null) anchor = b.islands().get(0);
                // Centred over the island and clamped horizontally to [0, width − textW].
                int labelX = Math.max(0, Math.min(this.f_96543_ - textW,
                        (int) ((anchor.minX + anchor.maxX) / 2.0F - textW / 2)));
                // Placed 4 px above the island, clamped to the top edge.
                int labelY = Math.max(0, (int) anchor.minY - textH - 4);
                // A half-transparent backdrop with 2 px side and 1 px vertical padding.
                graphics.m_280509_(labelX - 2, labelY - 1, labelX + textW + 2, labelY + textH + 1, 0x80000000);
                graphics.m_280430_(this.f_96547_, label, labelX, labelY, 0xFFFFFFFF);
            }
        }

        int px = panelX();
        int panelW = panelWidth();

        if (!this.panelHidden) {
            // Panel header: a thin label above the list; widgets draw themselves below.
            graphics.m_280430_(this.f_96547_, Component.m_237115_("screen.hudtoggle.hud_editor.panel"),
                    px, PANEL_Y - 12, 0xAAAAAAAA);

            // Render the list rows, and the search box while expanded.
            this.restoreList.m_88315_(graphics, mouseX, mouseY, partialTick);
            if (this.expanded) {
                this.searchBox.m_88315_(graphics, mouseX, mouseY, partialTick);
            }
        }

        // Widget buttons/search last so they stay on top.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        // Hint only while a world is loaded.
        if (this.f_96541_.f_91073_ != null) {
            Component hint = Component.m_237115_("screen.hudtoggle.hud_editor.hint");
            // Centered at the top as a mode indicator.
            graphics.m_280653_(this.f_96547_, hint, this.f_96543_ / 2, 8, 0x80FFFFFF);
        }
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Widgets get the click first; otherwise a left click toggles the targeted element.
        if (super.m_6375_(mx, my, button)) return true;
        // Only the left button toggles elements.
        if (button != 0) return false;

        Map<ResourceLocation, HudBoundsTracker.Bounds> boundsMap = HudBoundsTracker.snapshot();
        List<Map.Entry<ResourceLocation, HudBoundsTracker.Bounds>> candidates = collectCandidates(boundsMap, mx, my);
        if (candidates.isEmpty()) return false;

        int idx = Math.floorMod(this.cycleIndex, candidates.size());
        ResourceLocation target = candidates.get(idx).getKey();
        // Flips whatever state the config holds now.
        boolean nowHidden = !HudConfig.INSTANCE.isHidden(target);
        HudConfig.INSTANCE.setHidden(target, nowHidden);
        // Rebuild the rows so their Show/Hide labels match the new state.
        this.restoreList.refresh();
        return true;
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // Scrolling over the panel list scrolls the list; over the game view it cycles candidates.
        int px = panelX();
        int panelW = panelWidth();
        // Same rectangle the list occupies. Outside it, or while the panel is hidden, the wheel
        // cycles overlapped elements instead.
        if (!this.panelHidden && mx >= px && mx <= px + panelW && my >= PANEL_Y && my <= this.f_96544_ - 10) {
            return this.restoreList.m_6050_(mx, my, delta);
        }
        Map<ResourceLocation, HudBoundsTracker.Bounds> boundsMap = HudBoundsTracker.snapshot();
        List<Map.Entry<ResourceLocation, HudBoundsTracker.Bounds>> candidates = collectCandidates(boundsMap, mx, my);
        if (!candidates.isEmpty()) {
            // Scrolling up steps forward and scrolling down steps back. floorMod wraps -1 to the
            // last candidate.
            this.cycleIndex = Math.floorMod(this.cycleIndex + (delta > 0 ? 1 : -1), candidates.size());
            return true;
        }
        return false;
    }

    @Override
    public void m_94757_(double mx, double my) {
        super.m_94757_(mx, my);
        // Squared distance, compared against 25 below, so moving more than 5 px counts as a move.
        double dist = (mx - lastMouseX) * (mx - lastMouseX) + (my - lastMouseY) * (my - lastMouseY);

        Map<ResourceLocation, HudBoundsTracker.Bounds> boundsMap = HudBoundsTracker.snapshot();
        List<Map.Entry<ResourceLocation, HudBoundsTracker.Bounds>> candidates = collectCandidates(boundsMap, mx, my);
        Set<ResourceLocation> currentIds = new HashSet<>();
        for (var e : candidates) currentIds.add(e.getKey());

        // A real move or a different overlap set resets the choice to the smallest element. Small
        // jitter over the same stack keeps the scrolled choice. lastCandidates starts empty, so
        // the first hover over anything resets.
        if (dist > 25 || !currentIds.equals(lastCandidates)) {
            this.cycleIndex = 0;
        }

        this.lastMouseX = mx;
        this.lastMouseY = my;
        this.lastCandidates = currentIds;
    }

    private List<Map.Entry<ResourceLocation, HudBoundsTracker.Bounds>> collectCandidates(
            Map<ResourceLocation, HudBoundsTracker.Bounds> boundsMap, double mx, double my) {
        float panelOnlyArea = 0.9F * this.f_96543_ * this.f_96544_;
        List<Map.Entry<ResourceLocation, HudBoundsTracker.Bounds>> result = new ArrayList<>();
        for (var entry : boundsMap.entrySet()) {
            // Elements covering nearly the whole screen are never click targets.
            if (entry.getValue().area() >= panelOnlyArea) continue;
            if (!entry.getValue().contains(mx, my)) continue;
            result.add(entry);
        }
        // Smallest area first, so the innermost element under the cursor is the default target.
        // Ties break on the id string so the order, and with it cycleIndex, stays stable between
        // frames whatever the map's iteration order.
        result.sort(Comparator.comparingDouble((Map.Entry<ResourceLocation, HudBoundsTracker.Bounds> e) -> e.getValue().area())
                .thenComparing(e -> e.getKey().toString()));
        return result;
    }

    /** Categorized, live-filtered list of overlay ids, each row with its own Show/Hide button. */
    private static final class RestoreList extends ContainerObjectSelectionList<RestoreList.Entry> {
        RestoreList(Minecraft mc, int x0, int y0, int width, int height) {
            super(mc, width, height, y0, height, 24);
            // Move the list horizontally under the panel instead of from the screen's left edge.
            this.f_93393_ = x0;
            this.f_93392_ = x0 + width;
        }

        void refresh() { refresh(""); }

        void refresh(String filter) {
            // Entries are rebuilt from scratch, so each new toggle button reads the current hidden
            // state from HudConfig.
            this.m_93516_();
            String lower = filter.toLowerCase();
            List<ResourceLocation> ids = new ArrayList<>();
            for (NamedGuiOverlay overlay : GuiOverlayManager.getOverlays()) {
                ids.add(overlay.id());
            }
            ids.addAll(HudBoundsTracker.knownDynamicIds());
            // Sorted by displayed label, so the order matches what is read and what the filter
            // matches.
            ids.sort(Comparator.comparing(id -> labelFor(id).getString()));

            List<ResourceLocation> basic = new ArrayList<>();
            List<ResourceLocation> advanced = new ArrayList<>();
            for (ResourceLocation id : ids) {
                // Case-insensitive substring match on the label, not the raw id. An empty filter
                // keeps everything.
                if (!filter.isEmpty() && !labelFor(id).getString().toLowerCase().contains(lower)) continue;
                (categoryOf(id) == Category.ADVANCED ? advanced : basic).add(id);
            }
            // A header appears only when its category has rows, so a narrow search never leaves a
            // bare heading.
            if (!basic.isEmpty()) {
                this.m_7085_(new Entry(Component.m_237115_("screen.hudtoggle.hud_editor.category.basic")));
                for (ResourceLocation id : basic) this.m_7085_(new Entry(id));
            }
            if (!advanced.isEmpty()) {
                this.m_7085_(new Entry(Component.m_237115_("screen.hudtoggle.hud_editor.category.advanced")));
                for (ResourceLocation id : advanced) this.m_7085_(new Entry(id));
            }
        }

        /**
         * Rows are 6 px narrower than the list, and the scrollbar sits in that 6 px strip at the
         * right.
         */
        @Override public int m_5759_() { return this.f_93388_ - 6; }
        @Override protected int m_5756_() { return this.f_93393_ + this.f_93388_ - 6; }

        /**
         * Only horizontal placement changes. Top, bottom and scroll position are left as they
         * were.
         */
        void resize(int x0, int width) {
            this.f_93393_ = x0;
            this.f_93392_ = x0 + width;
            this.f_93388_ = width;
        }

        private static final class Entry extends ContainerObjectSelectionList.Entry<Entry> {
            @Nullable private final ResourceLocation id;
            private final Component label;
            @Nullable private final Button toggleButton;
            private final boolean header;

            Entry(ResourceLocation id) {
                this.id = id;
                this.header = false;
                this.label = labelFor(id);
                this.toggleButton = Button.m_253074_(Component.m_237119_(), button -> {
                    // Reads the state at click time and relabels only this button. No list rebuild
                    // is needed.
                    boolean nowHidden = !HudConfig.INSTANCE.isHidden(id);
                    HudConfig.INSTANCE.setHidden(id, nowHidden);
                    button.m_93666_(messageFor(nowHidden));
                }).m_252987_(0, 0, 60, 20).m_253136_();
                this.toggleButton.m_93666_(messageFor(HudConfig.INSTANCE.isHidden(id)));
            }

            Entry(Component headerLabel) {
                this.id = null;
                this.header = true;
                this.label = headerLabel;
                this.toggleButton = null;
            }

            @Override
            public List<? extends GuiEventListener> m_6702_() {
                return this.toggleButton != null ? List.of(this.toggleButton) : List.of();
            }

            @Override
            public List<? extends NarratableEntry> m_142437_() {
                return this.toggleButton != null ? List.of(this.toggleButton) : List.of();
            }

            @Override
            public void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height,
                                int mouseX, int mouseY, boolean hovering, float partialTick) {
                Font font = Minecraft.m_91087_().f_91062_;
                if (this.header) {
                    // Shaded category bar with a centered title.
                    graphics.m_280509_(left, top, left + width, top + height, 0x30FFFFFF);
                    int tw = font.m_92852_(this.label);
                    graphics.m_280430_(font, this.label, left + (width - tw) / 2,
                            top + (height - font.f_92713_) / 2, 0xFFAAAAAA);
                    return;
                }
                // Leaves room for the 60 px button placed 64 px from the right. In the collapsed
                // list, row width 154 allows about 78 px of label.
                Component trimmed = Component.m_237113_(
                        font.m_92854_(this.label, width - 76).getString());
                graphics.m_280430_(font, trimmed, left + 4, top + (height - font.f_92713_) / 2 + 1, 0xFFFFFF);
                // The button is created at 0,0 and repositioned every frame because rows move as
                // the list scrolls or resizes.
                this.toggleButton.m_252865_(left + width - 64);
                this.toggleButton.m_253211_(top + 2);
                this.toggleButton.m_88315_(graphics, mouseX, mouseY, partialTick);
            }
        }
    }
}

package com.renlelia.hudtoggle.client;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

/**
 * Collapses the rects drawn for one element into "islands": every rect that
 * touches an existing island is merged into it, so each connected blob of
 * geometry becomes one rect. Carries a scissor-clip stack so geometry clipped
 * away doesn't count towards coverage.
 */
final class BoundsAccumulator {

    private final List<HudBoundsTracker.Rect> islands = new ArrayList<>();
    private final Deque<HudBoundsTracker.Rect> clips = new ArrayDeque<>();

    void pushClip(float minX, float minY, float maxX, float maxY) {
        HudBoundsTracker.Rect r = new HudBoundsTracker.Rect(minX, minY, maxX, maxY);
        // The pushed clip is intersected with the enclosing one, so the top of the stack is always
        // the effective clip.
        if (!this.clips.isEmpty()) r = r.intersection(this.clips.peek());
        this.clips.push(r);
    }

    void popClip() {
        // A pop on an empty clip stack is ignored.
        if (!this.clips.isEmpty()) this.clips.pop();
    }

    void clearClips() {
        this.clips.clear();
    }

    void add(float minX, float minY, float maxX, float maxY) {
        HudBoundsTracker.Rect r = new HudBoundsTracker.Rect(minX, minY, maxX, maxY);
        if (!this.clips.isEmpty()) r = r.intersection(this.clips.peek());
        // Drops rects that are fully clipped away or have zero width or height.
        if (r.isEmpty()) return;
        boolean merged = true;
        // Passes repeat because absorbing an island grows r. Example: with islands [0,10] then
        // [12,30], adding [25,40] merges only [12,30] on the first pass, giving [12,40]. That rect
        // touches [0,10] only on the second pass.
        while (merged) {
            merged = false;
            Iterator<HudBoundsTracker.Rect> it = this.islands.iterator();
            while (it.hasNext()) {
                HudBoundsTracker.Rect existing = it.next();
                if (existing.touches(r)) {
                    r.absorb(existing);
                    it.remove();
                    merged = true;
                }
            }
        }
        // After add, no two islands touch each other.
        this.islands.add(r);
    }

    List<HudBoundsTracker.Rect> islands() {
        return Collections.unmodifiableList(this.islands);
    }

}

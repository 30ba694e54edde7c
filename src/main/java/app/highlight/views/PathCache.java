/*
 * Groups mutable per-owner state: an insertion-ordered entries map, a key set, a snapshot
 * listener, a dirty flag, a size point, a level that starts at 1, and a timestamp.
 */
package app.highlight.views;

import android.graphics.Point;

import app.render.model.WindowSnapshot;
import host.HighlightOwner;

import java.util.HashSet;
import java.util.LinkedHashMap;

public final class PathCache {
    public final HighlightOwner owner;
    public final LinkedHashMap entries = new LinkedHashMap();
    public final HashSet keys = new HashSet();
    public WindowSnapshot listener;
    public boolean dirty;
    public final Point size = new Point();
    public int level = 1;
    public long timestamp;

    public PathCache(HighlightOwner owner) {
        this.owner = owner;
    }
}

/*
 * Holds one layer's alpha, an optional boxed colour that may be null, and its own empty shape
 * list.
 */
package app.highlight.views;

import android.graphics.RectF;

import java.util.ArrayList;

public final class LayerEntry {
    public final int alpha;
    public final Integer color;
    public final ArrayList shapes;

    public LayerEntry(int alpha, RectF bounds, Integer color) {
        this.alpha = alpha;
        this.color = color;
        this.shapes = new ArrayList();
    }
}

/*
 * Reports the platform ScrollView class directly and builds its FrameLayoutViewType base with 0.
 */
package app.highlight.views;

import android.widget.ScrollView;

public final class ScrollViewRef extends FrameLayoutViewType {
    @Override
    public final Class getViewClass() {
        return ScrollView.class;
    }

    public ScrollViewRef() {
        super(0);
    }
}

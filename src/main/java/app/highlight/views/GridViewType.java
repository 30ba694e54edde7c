/*
 * Matches the platform GridView as a ViewGroupSkeletonBuilder, using a compile-time class
 * reference.
 */
package app.highlight.views;

import android.widget.GridView;
import skeleton.ViewGroupSkeletonBuilder;

public final class GridViewType extends ViewGroupSkeletonBuilder {
    @Override
    public final Class<?> getViewClass() {
        return GridView.class;
    }

    public GridViewType() {
        super(0);
    }
}

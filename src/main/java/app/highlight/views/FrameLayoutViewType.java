/*
 * Matches the plain FrameLayout as a ViewGroupSkeletonBuilder; six view types in this package
 * extend it and override getViewClass with their own classes.
 */
package app.highlight.views;

import android.widget.FrameLayout;
import skeleton.ViewGroupSkeletonBuilder;

public class FrameLayoutViewType extends ViewGroupSkeletonBuilder {
    public FrameLayoutViewType() {
        super(0);
    }

    @Override
    public Class<?> getViewClass() {
        return FrameLayout.class;
    }

    // The argument is not used.
    public FrameLayoutViewType(int ignored) {
        super(0);
    }
}

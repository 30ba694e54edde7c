/*
 * Matches the platform Space as a plain SkeletonBuilder, not a group builder, using a compile-time
 * class reference.
 */
package app.highlight.views;

import android.widget.Space;
import skeleton.SkeletonBuilder;

public final class SpaceViewType extends SkeletonBuilder {
    @Override
    public final Class<?> getViewClass() {
        return Space.class;
    }

    public SpaceViewType() {
        super(0);
    }
}

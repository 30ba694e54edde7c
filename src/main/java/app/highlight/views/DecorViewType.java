/*
 * Matches the platform-internal DecorView directly as a ViewGroupSkeletonBuilder, resolving that
 * class by name once per instance.
 */
package app.highlight.views;

import app.analytics.AppUtils;
import skeleton.ViewGroupSkeletonBuilder;

public final class DecorViewType extends ViewGroupSkeletonBuilder {
    public final Class<?> decorViewClass = AppUtils.findClassOrNull("com.android.internal.policy.DecorView");

    @Override
    public final Class<?> getViewClass() {
        return this.decorViewClass;
    }
}

/*
 * Gives the ViewGroupSkeletonBuilder base the Compose Material RippleContainer class, resolved by
 * name when each instance is created.
 */
package app.highlight.views;

import app.analytics.AppUtils;
import skeleton.ViewGroupSkeletonBuilder;

public final class RippleContainerRef extends ViewGroupSkeletonBuilder {
    public final Class viewClass = AppUtils.findClassOrNull("androidx.compose.material.ripple.RippleContainer");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}

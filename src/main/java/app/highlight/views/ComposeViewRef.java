/*
 * Gives the ViewGroupSkeletonBuilder base the Jetpack Compose ComposeView class, resolved by name
 * when each instance is created.
 */
package app.highlight.views;

import app.analytics.AppUtils;
import skeleton.ViewGroupSkeletonBuilder;

public final class ComposeViewRef extends ViewGroupSkeletonBuilder {
    public final Class viewClass = AppUtils.findClassOrNull("androidx.compose.ui.platform.ComposeView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}

/*
 * Gives the ViewGroupSkeletonBuilder base the Material components BaselineLayout class, resolved
 * by name as each instance is created.
 */
package app.highlight.views;

import app.analytics.AppUtils;
import skeleton.ViewGroupSkeletonBuilder;

public final class BaselineLayoutRef extends ViewGroupSkeletonBuilder {
    public final Class viewClass = AppUtils.findClassOrNull("com.google.android.material.internal.BaselineLayout");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}

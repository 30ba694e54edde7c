/*
 * Gives the ViewGroupSkeletonBuilder base the Material internal FlowLayout class, resolved by
 * name; the class stays open to subclassing.
 */
package app.highlight.views;

import app.analytics.AppUtils;
import skeleton.ViewGroupSkeletonBuilder;

public class FlowLayoutRef extends ViewGroupSkeletonBuilder {
    public final Class viewClass = AppUtils.findClassOrNull("com.google.android.material.internal.FlowLayout");

    @Override
    public Class getViewClass() {
        return viewClass;
    }
}

/*
 * Gives the ViewGroupSkeletonBuilder base the androidx LinearLayoutCompat class, resolved by name;
 * ActionMenuViewRef and SearchViewRef extend it.
 */
package app.highlight.views;

import app.analytics.AppUtils;
import skeleton.ViewGroupSkeletonBuilder;

public class LinearLayoutCompatRef extends ViewGroupSkeletonBuilder {
    public final Class viewClass = AppUtils.findClassOrNull("androidx.appcompat.widget.LinearLayoutCompat");

    @Override
    public Class getViewClass() {
        return viewClass;
    }
}

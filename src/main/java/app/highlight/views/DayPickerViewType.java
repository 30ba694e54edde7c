/*
 * Matches the platform DayPickerView directly as a ViewGroupSkeletonBuilder, resolving that class
 * by name once per instance, at construction.
 */
package app.highlight.views;

import app.analytics.AppUtils;
import skeleton.ViewGroupSkeletonBuilder;

public final class DayPickerViewType extends ViewGroupSkeletonBuilder {
    public final Class<?> dayPickerViewClass = AppUtils.findClassOrNull("android.widget.DayPickerView");

    @Override
    public final Class<?> getViewClass() {
        return this.dayPickerViewClass;
    }
}

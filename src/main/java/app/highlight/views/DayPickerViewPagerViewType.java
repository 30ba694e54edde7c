/*
 * Matches the platform DayPickerViewPager under ViewPagerViewType, resolving that class by name
 * once per instance, at construction.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class DayPickerViewPagerViewType extends ViewPagerViewType {
    public final Class<?> dayPickerViewPagerClass = AppUtils.findClassOrNull("android.widget.DayPickerViewPager");

    @Override
    public final Class<?> getViewClass() {
        return this.dayPickerViewPagerClass;
    }
}

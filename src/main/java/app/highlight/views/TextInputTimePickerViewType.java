/*
 * Matches the platform TextInputTimePickerView under RelativeLayoutViewType, resolving that class
 * by name once per instance, at construction.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class TextInputTimePickerViewType extends RelativeLayoutViewType {
    public final Class<?> textInputTimePickerViewClass = AppUtils.findClassOrNull("android.widget.TextInputTimePickerView");

    @Override
    public final Class<?> getViewClass() {
        return this.textInputTimePickerViewClass;
    }
}

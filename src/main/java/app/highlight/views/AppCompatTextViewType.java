/*
 * Matches the androidx AppCompatTextView under TextViewType, resolving that class by name once per
 * instance, at construction.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public class AppCompatTextViewType extends TextViewType {
    public final Class<?> appCompatTextViewClass = AppUtils.findClassOrNull("androidx.appcompat.widget.AppCompatTextView");

    @Override
    public Class<?> getViewClass() {
        return this.appCompatTextViewClass;
    }
}

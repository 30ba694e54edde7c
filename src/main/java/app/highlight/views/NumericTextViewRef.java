/*
 * Reports the framework-internal NumericTextView class, resolved by name, on the TextViewType
 * base.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class NumericTextViewRef extends TextViewType {
    public final Class viewClass = AppUtils.findClassOrNull("com.android.internal.widget.NumericTextView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}

/*
 * Reports the androidx AppCompatCheckedTextView class, resolved by name per instance, on top of
 * CheckedTextViewViewType.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class AppCompatCheckedTextViewRef extends CheckedTextViewViewType {
    public final Class viewClass = AppUtils.findClassOrNull("androidx.appcompat.widget.AppCompatCheckedTextView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}

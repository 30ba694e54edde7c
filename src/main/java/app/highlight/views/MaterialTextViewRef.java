/*
 * Reports the Material MaterialTextView class, resolved by name per instance, in place of the
 * AppCompatTextViewType class.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class MaterialTextViewRef extends AppCompatTextViewType {
    public final Class viewClass = AppUtils.findClassOrNull("com.google.android.material.textview.MaterialTextView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}

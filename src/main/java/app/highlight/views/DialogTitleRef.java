/*
 * Reports the androidx DialogTitle class, resolved by name, in place of the AppCompatTextViewType
 * class.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class DialogTitleRef extends AppCompatTextViewType {
    public final Class viewClass = AppUtils.findClassOrNull("androidx.appcompat.widget.DialogTitle");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}

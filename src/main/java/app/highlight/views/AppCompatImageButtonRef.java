/*
 * Reports the androidx AppCompatImageButton class, resolved by name, while reusing ButtonViewType
 * handling.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public class AppCompatImageButtonRef extends ButtonViewType {
    public final Class viewClass = AppUtils.findClassOrNull("androidx.appcompat.widget.AppCompatImageButton");

    @Override
    public Class getViewClass() {
        return viewClass;
    }
}

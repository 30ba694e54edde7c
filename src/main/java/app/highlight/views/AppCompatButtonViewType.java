/*
 * Matches the androidx AppCompatButton; left non-final because MaterialButtonViewType extends it
 * and returns its own class instead.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public class AppCompatButtonViewType extends ButtonHighlighter {
    public final Class<?> appCompatButtonClass = AppUtils.findClassOrNull("androidx.appcompat.widget.AppCompatButton");

    @Override
    public Class<?> getViewClass() {
        return this.appCompatButtonClass;
    }
}

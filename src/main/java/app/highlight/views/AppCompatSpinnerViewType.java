/*
 * Matches the androidx AppCompatSpinner under SpinnerViewType; each instance resolves the class by
 * name when it is built.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class AppCompatSpinnerViewType extends SpinnerViewType {
    public final Class<?> spinnerClass = AppUtils.findClassOrNull("androidx.appcompat.widget.AppCompatSpinner");

    @Override
    public final Class<?> getViewClass() {
        return this.spinnerClass;
    }
}

/*
 * Reports the Material MaterialCheckBox class; the parent's AppCompatCheckBox lookup still runs
 * per instance but is no longer returned.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class MaterialCheckBoxRef extends AppCompatCheckBoxRef {
    public final Class viewClass4 = AppUtils.findClassOrNull("com.google.android.material.checkbox.MaterialCheckBox");

    @Override
    public final Class getViewClass() {
        return viewClass4;
    }
}

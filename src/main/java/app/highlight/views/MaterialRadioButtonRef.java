/*
 * Reports the Material MaterialRadioButton class, resolved by name when each instance is created,
 * on AppCompatRadioButtonViewType.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class MaterialRadioButtonRef extends AppCompatRadioButtonViewType {
    public final Class viewClass = AppUtils.findClassOrNull("com.google.android.material.radiobutton.MaterialRadioButton");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}

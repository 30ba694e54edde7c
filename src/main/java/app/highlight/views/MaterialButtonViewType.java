/*
 * Matches the Material MaterialButton; each instance also runs the inherited AppCompatButton
 * lookup, because the parent's field initializer runs first.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class MaterialButtonViewType extends AppCompatButtonViewType {
    public final Class<?> materialButtonClass = AppUtils.findClassOrNull("com.google.android.material.button.MaterialButton");

    @Override
    public final Class<?> getViewClass() {
        return this.materialButtonClass;
    }
}

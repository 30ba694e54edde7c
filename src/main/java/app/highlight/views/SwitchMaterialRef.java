/*
 * Reports the Material SwitchMaterial class, resolved by name when each instance is built, on
 * SwitchViewType.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class SwitchMaterialRef extends SwitchViewType {
    public final Class viewClass = AppUtils.findClassOrNull("com.google.android.material.switchmaterial.SwitchMaterial");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}

/*
 * Matches the Material CheckableImageButton under AppCompatImageButtonRef; each instance resolves
 * that class by name when it is built.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class CheckableImageButtonViewType extends AppCompatImageButtonRef {
    public final Class<?> checkableImageButtonClass = AppUtils.findClassOrNull("com.google.android.material.internal.CheckableImageButton");

    @Override
    public final Class<?> getViewClass() {
        return this.checkableImageButtonClass;
    }
}

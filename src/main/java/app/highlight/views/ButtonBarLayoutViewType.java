/*
 * Matches the platform-internal ButtonBarLayout under LinearLayoutRef, resolving that class by
 * name once per instance.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class ButtonBarLayoutViewType extends LinearLayoutRef {
    public final Class<?> buttonBarLayoutClass = AppUtils.findClassOrNull("com.android.internal.widget.ButtonBarLayout");

    @Override
    public final Class<?> getViewClass() {
        return this.buttonBarLayoutClass;
    }
}

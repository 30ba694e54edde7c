/*
 * Matches the platform PopupWindow$PopupDecorView under FrameLayoutViewType, resolving that class
 * by name once per instance.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class PopupDecorViewType extends FrameLayoutViewType {
    public final Class<?> popupDecorViewClass = AppUtils.findClassOrNull("android.widget.PopupWindow$PopupDecorView");

    @Override
    public final Class<?> getViewClass() {
        return this.popupDecorViewClass;
    }
}

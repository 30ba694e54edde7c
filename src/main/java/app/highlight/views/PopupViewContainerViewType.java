/*
 * Matches the platform PopupWindow$PopupViewContainer under FrameLayoutViewType, resolving that
 * class by name once per instance.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class PopupViewContainerViewType extends FrameLayoutViewType {
    public final Class<?> popupViewContainerClass = AppUtils.findClassOrNull("android.widget.PopupWindow$PopupViewContainer");

    @Override
    public final Class<?> getViewClass() {
        return this.popupViewContainerClass;
    }
}

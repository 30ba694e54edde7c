/*
 * Reports the platform's nested PopupWindow$PopupBackgroundView class, resolved by name, on
 * FrameLayoutViewType.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class PopupBackgroundViewRef extends FrameLayoutViewType {
    public final Class viewClass = AppUtils.findClassOrNull("android.widget.PopupWindow$PopupBackgroundView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}

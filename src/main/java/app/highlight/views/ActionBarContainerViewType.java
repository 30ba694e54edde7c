/*
 * Matches the androidx ActionBarContainer widget under FrameLayoutViewType; the class lookup runs
 * once per instance, at construction.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class ActionBarContainerViewType extends FrameLayoutViewType {
    public final Class<?> actionBarContainerClass = AppUtils.findClassOrNull("androidx.appcompat.widget.ActionBarContainer");

    @Override
    public final Class<?> getViewClass() {
        return this.actionBarContainerClass;
    }
}

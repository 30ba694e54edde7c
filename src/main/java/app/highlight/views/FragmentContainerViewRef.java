/*
 * Reports the androidx FragmentContainerView class, resolved by name per instance, while reusing
 * FrameLayoutViewType handling.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class FragmentContainerViewRef extends FrameLayoutViewType {
    public final Class viewClass = AppUtils.findClassOrNull("androidx.fragment.app.FragmentContainerView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}

/*
 * Reports the framework PhoneWindow$DecorView nested class, resolved by name, while reusing
 * FrameLayoutViewType handling.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class DecorViewRef extends FrameLayoutViewType {
    public final Class viewClass = AppUtils.findClassOrNull("com.android.internal.policy.impl.PhoneWindow$DecorView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}

/*
 * Reports the framework-internal DialogViewAnimator class, resolved by name, while reusing
 * ViewAnimatorViewType handling.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class DialogViewAnimatorRef extends ViewAnimatorViewType {
    public final Class viewClass = AppUtils.findClassOrNull("com.android.internal.widget.DialogViewAnimator");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}

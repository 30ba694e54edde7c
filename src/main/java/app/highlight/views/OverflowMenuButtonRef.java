/*
 * Reports the androidx ActionMenuPresenter$OverflowMenuButton nested class, resolved by name,
 * while reusing MenuButtonViewType handling.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class OverflowMenuButtonRef extends MenuButtonViewType {
    public final Class viewClass = AppUtils.findClassOrNull("androidx.appcompat.widget.ActionMenuPresenter$OverflowMenuButton");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}

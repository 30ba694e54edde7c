/*
 * Matches the androidx MenuPopupWindow$MenuDropDownListView; the inherited DropDownListView lookup
 * also runs first for each instance.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class MenuPopupDropDownListViewType extends DropDownListViewType {
    public final Class<?> menuDropDownListViewClass = AppUtils.findClassOrNull("androidx.appcompat.widget.MenuPopupWindow$MenuDropDownListView");

    @Override
    public final Class<?> getViewClass() {
        return this.menuDropDownListViewClass;
    }
}

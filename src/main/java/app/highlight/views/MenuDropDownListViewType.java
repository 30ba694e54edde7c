/*
 * Matches the platform MenuPopupWindow$MenuDropDownListView; the inherited androidx
 * DropDownListView lookup also runs for each instance.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class MenuDropDownListViewType extends DropDownListViewType {
    public final Class<?> menuDropDownListViewClass = AppUtils.findClassOrNull("android.widget.MenuPopupWindow$MenuDropDownListView");

    @Override
    public final Class<?> getViewClass() {
        return this.menuDropDownListViewClass;
    }
}

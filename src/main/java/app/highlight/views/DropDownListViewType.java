/*
 * Matches the androidx DropDownListView; both menu drop-down list types in this package extend it
 * and override getViewClass.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public class DropDownListViewType extends ListViewType {
    public final Class<?> dropDownListClass = AppUtils.findClassOrNull("androidx.appcompat.widget.DropDownListView");

    @Override
    public Class<?> getViewClass() {
        return this.dropDownListClass;
    }
}

/*
 * Matches the androidx AlertController$RecycleListView under ListViewType, resolving that class by
 * name once per instance.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class RecycleListViewType extends ListViewType {
    public final Class<?> recycleListViewClass = AppUtils.findClassOrNull("androidx.appcompat.app.AlertController$RecycleListView");

    @Override
    public final Class<?> getViewClass() {
        return this.recycleListViewClass;
    }
}

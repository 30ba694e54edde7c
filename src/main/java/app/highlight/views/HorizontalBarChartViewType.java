/*
 * Matches the charting library's HorizontalBarChart under BarChartRef, resolving that class by
 * name once per instance, at construction.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class HorizontalBarChartViewType extends BarChartRef {
    public final Class<?> horizontalBarChartClass = AppUtils.findClassOrNull("com.github.mikephil.charting.charts.HorizontalBarChart");

    @Override
    public final Class<?> getViewClass() {
        return this.horizontalBarChartClass;
    }
}

/*
 * Reports the charting library's BarChart class, resolved by name, overriding the BarLineChartBase
 * class of its parent.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public class BarChartRef extends BarLineChartBaseRef {
    public final Class viewClass2 = AppUtils.findClassOrNull("com.github.mikephil.charting.charts.BarChart");

    @Override
    public Class getViewClass() {
        return viewClass2;
    }
}

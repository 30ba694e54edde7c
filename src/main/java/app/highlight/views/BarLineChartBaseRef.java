/*
 * Reports the BarLineChartBase chart class, resolved by name, to BarChartHandler; BarChartRef
 * extends it.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public class BarLineChartBaseRef extends BarChartHandler {
    public final Class viewClass = AppUtils.findClassOrNull("com.github.mikephil.charting.charts.BarLineChartBase");

    @Override
    public Class getViewClass() {
        return viewClass;
    }
}

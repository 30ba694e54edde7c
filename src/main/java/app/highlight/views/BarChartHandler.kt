/*
 * Matches the bar chart class found by name at runtime; classifyView is final, so every subclass
 * classifies matched views as 2.
 */
package app.highlight.views

import android.view.View
import app.analytics.findClassOrNull
import skeleton.ViewGroupSkeletonBuilder

/** Handles the charting library's BarChart; open for subclasses. */
open class BarChartHandler : ViewGroupSkeletonBuilder() {
    val barChartClass = findClassOrNull("com.github.mikephil.charting.charts.BarChart")

    override fun getViewClass() = barChartClass
    final override fun classifyView(view: View) = 2
}

/*
 * Matches appcompat's FitWindowsLinearLayout, looked up by name and possibly null, as a linear
 * layout classified as 1.
 */
package app.highlight.views

import android.view.View
import app.analytics.AppUtils

internal class FitWindowsLinearLayoutHighlighter : LinearLayoutRef() {

    val linearLayoutClass: Class<*>? =
        AppUtils.findClassOrNull<Any>("androidx.appcompat.widget.FitWindowsLinearLayout")

    override fun classifyView(view: View): Int = 1

    override fun getViewClass(): Class<*>? = linearLayoutClass
}

/*
 * Matches Compose's ViewFactoryHolder class, looked up by name so it may be null, and classifies
 * every matched view as 1.
 */
package app.highlight.views

import android.view.View
import app.analytics.AppUtils
import skeleton.ViewGroupSkeletonBuilder

internal class ComposeViewFactoryHighlighter : ViewGroupSkeletonBuilder() {

    val composeHolderClass: Class<*>? =
        AppUtils.findClassOrNull<Any>("androidx.compose.ui.viewinterop.ViewFactoryHolder")

    override fun classifyView(view: View): Int = 1

    override fun getViewClass(): Class<*>? = composeHolderClass
}

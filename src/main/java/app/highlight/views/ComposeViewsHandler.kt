/*
 * Matches the Compose AndroidViewsHandler class looked up by name, classifying each matched view
 * as 1; a null lookup makes the handler match no view.
 */
package app.highlight.views

import android.view.View
import app.analytics.findClassOrNull
import skeleton.ViewGroupSkeletonBuilder

/** Handles Compose's AndroidViewsHandler. */
class ComposeViewsHandler : ViewGroupSkeletonBuilder() {
    val composeViewsClass = findClassOrNull("androidx.compose.ui.platform.AndroidViewsHandler")

    override fun getViewClass() = composeViewsClass
    override fun classifyView(view: View) = 1
}

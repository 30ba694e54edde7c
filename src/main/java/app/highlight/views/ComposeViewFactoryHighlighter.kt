package app.highlight.views

import android.view.View
import app.analytics.AppUtils

internal class ComposeViewFactoryHighlighter : InteropHighlighter() {

    val composeHolderClass: Class<*>? =
        AppUtils.findClassOrNull("androidx.compose.ui.viewinterop.ViewFactoryHolder")

    /**
     * Every matching holder gets category 1.
     */
    override fun classifyView(view: View): Int = 1

    override fun getTargetClass(): Class<*>? = composeHolderClass
}

package app.highlight.views

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import app.analytics.AppUtils
import app.reflect.ViewReflection
import app.render.model.Skeleton
import app.render.model.SkeletonRole
import app.util.ListUtils
import com.google.android.material.tabs.TabLayout

internal class TabLayoutHighlighter : ViewGroupHighlighter() {

    val tabLayoutClass: Class<*>? =
        AppUtils.findClassOrNull("com.google.android.material.tabs.TabLayout")

    override fun getTargetClass(): Class<*>? = tabLayoutClass

    override fun collectHighlights(view: View, out: ArrayList<Skeleton>) {
        super.collectHighlights(view, out)
        if (view !is TabLayout) return
        try {
            // The first child is taken to be the tab strip. If it is not a ViewGroup, the cast
            // throws and is caught.
            val strip = view.getChildAt(0) as ViewGroup
            var i = 0
            while (i < strip.childCount) {
                // A null child ends the scan through the catch below, so later tabs are skipped.
                val child = strip.getChildAt(i++) ?: throw IndexOutOfBoundsException()
                if (child is TabLayout.TabView) {
                    // Read through reflection. Tabs without this background add nothing.
                    val bg = ViewReflection.readField("baseBackgroundDrawable", child) as Drawable?
                    if (bg != null) {
                        val spec = DrawableBounds.createDrawableSpec(bg, null)
                        if (spec != null) ListUtils.addIfNotNull(out, spec)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getHighlightKind(view: View): SkeletonRole = SkeletonRole.TAP_BAR
}

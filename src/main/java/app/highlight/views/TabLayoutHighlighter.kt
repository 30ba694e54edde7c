/*
 * Adds the background drawable of each tab in a TabLayout, reached through the tab strip as the
 * first child, and gives the view the TAP_BAR role. Any failure prints its trace and keeps what
 * was added so far.
 */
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
import skeleton.ViewGroupSkeletonBuilder

internal class TabLayoutHighlighter : ViewGroupSkeletonBuilder() {

    val tabLayoutClass: Class<*>? =
        AppUtils.findClassOrNull<Any>("com.google.android.material.tabs.TabLayout")

    override fun getViewClass(): Class<*>? = tabLayoutClass

    override fun addForeground(view: View, out: ArrayList<Skeleton>) {
        super.addForeground(view, out)
        if (view !is TabLayout) return
        try {
            // A first child that is not a ViewGroup throws ClassCastException, caught below.
            val strip = view.getChildAt(0) as ViewGroup
            var i = 0
            while (i < strip.childCount) {
                // A null child ends the scan through the catch, so later tabs are skipped.
                val child = strip.getChildAt(i++) ?: throw IndexOutOfBoundsException()
                if (child is TabLayout.TabView) {
                    // The background is read from the TabView's baseBackgroundDrawable field by
                    // reflection and skipped when null.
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

    override fun getRole(view: View): SkeletonRole = SkeletonRole.TAP_BAR
}

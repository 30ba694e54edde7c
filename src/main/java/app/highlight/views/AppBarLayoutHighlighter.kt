/*
 * Extends the LinearLayoutRef skeletons with the status bar foreground of an AppBarLayout, shifted
 * by its current offset read by reflection; a failure prints its trace and keeps only the base's
 * entries.
 */
package app.highlight.views

import android.view.View
import app.analytics.AppUtils
import app.reflect.ViewReflection
import app.render.model.Skeleton
import com.google.android.material.appbar.AppBarLayout

internal class AppBarLayoutHighlighter : LinearLayoutRef() {

    val appBarLayoutClass: Class<*>? =
        AppUtils.findClassOrNull<Any>("com.google.android.material.appbar.AppBarLayout")

    override fun addForeground(view: View, out: ArrayList<Skeleton>) {
        super.addForeground(view, out)
        if (view !is AppBarLayout) return
        try {
            val drawable = runCatching { view.statusBarForeground }.getOrNull()
                ?: return
            val offset = ViewReflection.readField("currentOffset", view) as Int?
                ?: error("Property 'AppBarLayout.currentOffset' not found")
            val spec = DrawableBounds.createDrawableSpec(drawable, null) ?: return
            // A currentOffset of 40 moves the rect 40 px up; a missing field errors above and is
            // caught below.
            spec.rect.offset(0, -offset)
            out.add(spec)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getViewClass(): Class<*>? = appBarLayoutClass
}

/*
 * Extends ButtonHighlighter's skeletons with the button drawable of a CompoundButton, keeping the
 * BUTTON role.
 */
package app.highlight.views

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.CompoundButton
import app.reflect.ViewReflection
import app.render.model.Skeleton
import app.util.ListUtils

internal open class CompoundButtonHighlighter(@Suppress("UNUSED_PARAMETER") flags: Int = 0) : ButtonHighlighter(0) {

    override fun getViewClass(): Class<*> = CompoundButton::class.java

    override fun addForeground(view: View, out: ArrayList<Skeleton>) {
        super.addForeground(view, out)
        if (view !is CompoundButton) return
        // The public getter exists from API 23; below that, or when it returns null, the
        // mButtonDrawable field is read by reflection. A missing drawable or spec adds nothing.
        val drawable = (if (Build.VERSION.SDK_INT >= 23) view.getButtonDrawable() else null)
            ?: ViewReflection.readField("mButtonDrawable", view) as Drawable?
        val spec = drawable?.let { DrawableBounds.createDrawableSpec(it, null) }
        ListUtils.addIfNotNull(out, spec)
    }
}

/*
 * Adds the thumb of any AbsSeekBar to the base skeletons, with a fixed classification of 1 and no
 * role; both are final.
 */
package app.highlight.views

import android.view.View
import android.widget.AbsSeekBar
import app.render.model.Skeleton
import app.render.model.SkeletonRole
import app.util.ListUtils
import skeleton.SkeletonBuilder

internal open class SeekBarHighlighter : SkeletonBuilder() {

    val seekBarClass: Class<*> = AbsSeekBar::class.java

    final override fun classifyView(view: View): Int = 1

    override fun getViewClass(): Class<*> = seekBarClass

    override fun addForeground(view: View, out: ArrayList<Skeleton>) {
        super.addForeground(view, out)
        if (view !is AbsSeekBar) return
        val thumb = runCatching { view.thumb }.getOrNull()
        val spec = thumb?.let { DrawableBounds.createDrawableSpec(it, null) }
        if (spec != null) {
            // Moves the thumb bounds into view coordinates the way AbsSeekBar offsets them when
            // drawing: padding left 16, thumbOffset 8 and padding top 4 shift it by (8, 4).
            val padLeft = view.paddingLeft
            val padTop = view.paddingTop
            val thumbOffset = view.thumbOffset
            spec.rect?.offset(padLeft - thumbOffset, padTop)
        }
        ListUtils.addIfNotNull(out, spec)
    }

    final override fun getRole(view: View): SkeletonRole? = null
}

/*
 * Builds on CompoundButtonHighlighter but matches only Switch; its foreground list keeps the base
 * items first, then the track, then the thumb.
 */
package app.highlight.views

import android.view.View
import android.widget.Switch
import app.render.model.Skeleton
import util.addIfNotNull

/** Handles [Switch]: after the base handling, adds the track and thumb drawables. */
internal class SwitchHandler : CompoundButtonHighlighter() {

    override fun getViewClass(): Class<*> = Switch::class.java

    override fun addForeground(view: View, items: ArrayList<Skeleton>) {
        super.addForeground(view, items)
        if (view !is Switch) return
        // A null drawable skips createDrawableSpec entirely, so a Switch without a track can still
        // get its thumb added.
        items.addIfNotNull(view.trackDrawable?.let { DrawableBounds.createDrawableSpec(it, null) })
        items.addIfNotNull(view.thumbDrawable?.let { DrawableBounds.createDrawableSpec(it, null) })
    }
}

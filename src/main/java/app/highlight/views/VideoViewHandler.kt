/*
 * Matches VideoView instances and gives them the VIDEO role, keeping every other part of
 * SkeletonBuilder's base handling.
 */
package app.highlight.views

import android.view.View
import android.widget.VideoView
import app.render.model.SkeletonRole
import skeleton.SkeletonBuilder

/** Handles [VideoView]. */
class VideoViewHandler : SkeletonBuilder() {

    override fun getViewClass(): Class<*> = VideoView::class.java

    override fun getRole(view: View): SkeletonRole = SkeletonRole.VIDEO
}

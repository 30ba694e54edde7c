package app.highlight.views

import android.view.View
import android.widget.VideoView
import app.render.model.SkeletonRole

/** Handles [VideoView]. */
class VideoViewHandler : SelectionStateMapping() {

    override fun getViewClass(): Class<*> = VideoView::class.java

    /**
     * Every VideoView is tagged VIDEO, replacing whatever scene type SelectionStateMapping would
     * give.
     */
    override fun getSceneType(view: View): SkeletonRole = SkeletonRole.VIDEO
}

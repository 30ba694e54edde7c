package com.app.queuedetail

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Gestures on the queue detail pager: a long press on an image pauses the slideshow and leaves the
 * next tap to resume it (onTouch); a single tap shows or hides the playback controls.
 */
class MyGestureListener(private val fragment: QueueDetailPageFragment) : GestureDetector.SimpleOnGestureListener() {

    override fun onLongPress(e: MotionEvent) {
        val type = fragment.currentItem2?.type
        if (type == 0 || type == 9) {
            fragment.player.pause()
            fragment.isCastPending = true
        }
        super.onLongPress(e)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val controls = fragment.layoutPlaybackControlsBinding.root
        when (controls.visibility) {
            View.VISIBLE -> controls.visibility = View.INVISIBLE
            View.INVISIBLE -> controls.visibility = View.VISIBLE
        }
        return true
    }
}

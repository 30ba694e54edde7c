/*
 * Routes each button tap to the cast player by kind, then keeps the page in step. Previous and
 * next update currentPosition and the selected item, rewind and forward start the seek animations,
 * and image casting passes its new state to onPlayerStateChanged. Previous and next log their
 * events only when they actually move.
 */
package app.pager

import android.view.View
import app.cast.queue.PlayerState
import com.app.queuedetail.QueueDetailPageFragment

/**
 * The queue detail page's buttons; kind: 0 previous, 1 next, 2 rewind, 3 forward, 4 the storage
 * permission retry, 5 close, 6 the cast demo's button, 7 the pause icon, 8 play/pause.
 */
class QueueDetailClickListener(private val fragment: QueueDetailPageFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val player = fragment.player
        when (kind) {
            0 -> {
                // Previous does nothing on the first item. Otherwise the position is lowered after
                // player.previous and that item is selected, e.g. 3 becomes 2.
                if (fragment.currentPosition > 0) {
                    player.previous()
                    fragment.currentPosition -= 1
                    fragment.selectItem(fragment.currentPosition, fragment.queueAdapter.itemAt(fragment.currentPosition))
                    fragment.universalEventUseCase.logEvent("cc_queue_detail_previous")
                }
            }
            1 -> {
                // Next stops at the last index, items.size - 1: with 5 items, position 4 does
                // nothing.
                if (fragment.currentPosition < fragment.queueAdapter.items.size - 1) {
                    player.next()
                    fragment.currentPosition += 1
                    fragment.selectItem(fragment.currentPosition, fragment.queueAdapter.itemAt(fragment.currentPosition))
                    fragment.universalEventUseCase.logEvent("cc_queue_detail_next")
                }
            }
            2 -> {
                // Rewind and forward pass the same magnitude with opposite signs. Each starts its
                // own animation, which kind 6 stops.
                player.seek(-10000L)
                fragment.animationBackward.start()
            }
            3 -> {
                player.seek(10000L)
                fragment.animationForward.start()
            }
            4 -> fragment.checkStoragePermissions()
            5 -> fragment.activity?.finish()
            6 -> {
                // The demo of the swipe gestures goes once its button is pressed.
                (fragment.layoutCastDemoBinding.b as View).visibility = View.GONE
                fragment.animationForward.stop()
                fragment.animationBackward.stop()
            }
            7 -> {
                // Kind 7 always restarts image casting and reports IMAGE_CASTING, without checking
                // the content type as kind 8 does.
                player.startImageCasting()
                fragment.onPlayerStateChanged(PlayerState.IMAGE_CASTING)
            }
            else -> {
                // A missing media item or content type falls to the else branch, so
                // reportPlayPauseAction handles it.
                val contentType = player.currentMediaItem?.media?.contentType
                // Images follow the slideshow's own state, streams the receiver's.
                if (contentType != null && contentType.startsWith("image")) {
                    // fragment.isPlaying decides between pausing and restarting the slideshow, and
                    // the page's state is set right after.
                    if (fragment.isPlaying) {
                        player.pause()
                        fragment.onPlayerStateChanged(PlayerState.PAUSE)
                    } else {
                        player.startImageCasting()
                        fragment.onPlayerStateChanged(PlayerState.IMAGE_CASTING)
                    }
                } else {
                    player.reportPlayPauseAction()
                }
            }
        }
    }
}

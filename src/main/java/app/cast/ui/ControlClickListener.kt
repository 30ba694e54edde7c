/*
 * Dispatches a control button click to the PlaybackFragment based on a fixed type code. Back
 * finishes the hosting activity. Previous and next move the player and the fragment's currentIndex
 * together, then refresh the shown item and the adapter selection. Rewind and forward seek by ten
 * seconds, and any other code toggles play or pause.
 */
package app.cast.ui

import android.view.View
import app.cast.queue.PlayerState

class ControlClickListener(
    private val player: PlaybackFragment,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {

            TYPE_BACK -> {
                player.activity?.finish()
            }

            // Previous button clicked.
            TYPE_PREVIOUS -> {
                // If trying to skip to previous item when current is the very beginning of the relative MediaQueue, ignore
                if (player.currentIndex > 0) {
                    // The player moves first, then the fragment index, the shown item and the
                    // adapter selection follow in that order.
                    player.player.previous()
                    player.currentIndex -= 1
                    player.showItem(player.currentIndex)
                    player.queueAdapter?.setSelectedPosition(player.currentIndex)
                }
            }

            TYPE_NEXT -> {
                // If trying to skip to next item when current is the very ending of the relative MediaQueue, ignore
                if (player.currentIndex < player.player.getQueueCount() - 1) {
                    // Ignored at the end of the queue. With 4 items, index 3 fails 3 < 3, so
                    // nothing changes.
                    player.player.next()
                    player.currentIndex += 1
                    player.showItem(player.currentIndex)
                    player.queueAdapter?.setSelectedPosition(player.currentIndex)
                }
            }

            TYPE_REWIND -> {
                // The offset is in milliseconds, and a negative value seeks backward by ten
                // seconds.
                player.player.seek(-10000L)
            }

            TYPE_FORWARD -> {
                player.player.seek(10000L)
            }

            else -> {

                // When there is no current item, a click on play/pause does nothing.
                val mediaItem = player.player.currentMediaItem
                if (mediaItem != null) {
                    if (mediaItem.media != null && mediaItem.media!!.contentType != null
                        && mediaItem.media!!.contentType!!.startsWith("image")
                    ) {
                        // The image toggle relies on the shared PlaybackFragment.isPlaying flag
                        // and reports the matching state back to the fragment.
                        if (PlaybackFragment.isPlaying) {
                            player.player.pause()
                            player.onPlaybackStateChanged(PlayerState.PAUSE)
                        } else {
                            player.player.startImageCasting()
                            player.onPlaybackStateChanged(PlayerState.IMAGE_CASTING)
                        }
                    } else {
                        // For non-image media, the play/pause decision is left to the player.
                        player.player.reportPlayPauseAction()
                    }
                }
            }
        }
    }

    /**
     * Any type outside these codes, for example 5, falls to the play/pause branch.
     */
    companion object {
        private const val TYPE_BACK = 0
        private const val TYPE_PREVIOUS = 1
        private const val TYPE_NEXT = 2
        private const val TYPE_REWIND = 3
        private const val TYPE_FORWARD = 4
    }
}

/*
 * Handles taps on a cast player control, chosen by mode: 0 opens the queue screen, and any other
 * value acts on the receiver's current item through the owner's player. It does nothing when there
 * is no current item. After pausing or resuming images, it passes the new state to the owner's
 * controls so the screen matches.
 */
package app.cast

import android.content.Intent
import android.view.View
import com.app.queue.QueueActivity
import app.cast.queue.PlayerState

class PlayerControlClickListener(
    private val owner: CastPlayerActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val intent = Intent(owner, QueueActivity::class.java)
                owner.startActivity(intent)
            }
            else -> {
                val currentItem = owner.player.currentItem
                if (currentItem != null) {
                    val mediaInfo = currentItem.media
                    val contentType = mediaInfo?.contentType
                    // Image items switch between paused and casting; other media go through stop()
                    if (contentType != null && contentType.startsWith("image", false)) {
                        // A playState of 2 means the slideshow is advancing on its own, so this
                        // tap pauses it; any other state starts image casting again.
                        if (owner.player.playState == 2) {
                            owner.player.pause()
                            owner.updateControls(PlayerState.PAUSE)
                        } else {
                            owner.player.startImageCasting()
                            owner.updateControls(PlayerState.IMAGE_CASTING)
                        }
                    } else {
                        val player = owner.player
                        player.stop()
                    }
                }
            }
        }
    }
}

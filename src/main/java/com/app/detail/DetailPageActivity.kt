/*
 * Shows a detail page on a cast player activity and keeps its loading view in step with the cast
 * player. onCreate binds the mini controller and registers for player events. onResume re-syncs
 * the loading state against the cast session and queue. updateControls clears loading once
 * playback starts, and onStop stops a non-empty queue.
 */
package com.app.detail

import android.os.Bundle
import app.cast.CastPlayerActivity
import app.cast.queue.PlayerState

class DetailPageActivity : CastPlayerActivity() {

    /**
     * Delegates to onBackPressed and returns true, so the back key is reported as handled here.
     */
    override fun onBackKeyPressed(): Boolean {
        onBackPressed()
        return true
    }

    override fun updateControls(playerState: PlayerState) {
        // The mini controller's play/pause icon still follows the player.
        super.updateControls(playerState)
        when (playerState) {
            PlayerState.PLAYING -> setLoading(false)
            else -> { }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_page)
        initCastController(findViewById(R.id.castMiniController))
        player.addPlayerListener(this)
        // A freshly created page shows loading only when the player already has queued items.
        if (player.getQueueCount() > 0) {
            setLoading(true)
        }
    }

    override fun onResume() {
        super.onResume()
        if (player.connectedToCastSession) {
            player.addPlayerListener(this)
            // States 4 and 5 keep the loading view even with an empty queue
            if (player.getQueueCount() <= 0 && player.playerState != 4 && player.playerState != 5) {
                setLoading(false)
            } else {
                setLoading(true)
                // Refreshes the shown item from the player's current index so the page matches the
                // running session.
                updateCastItem(player.currentIndex)
            }
        } else {
            setLoading(false)
        }
    }

    override fun onStop() {
        // The player is stopped only when its queue holds at least one item.
        if (player.queue.size >= 1) {
            player.stop()
        }
        super.onStop()
    }
}

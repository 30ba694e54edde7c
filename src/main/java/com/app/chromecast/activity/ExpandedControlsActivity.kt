package com.app.chromecast.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.analytics.ImageLoader
import app.cast.CastPlayerActivity
import app.cast.queue.PlayerState
import com.app.R

/**
 * The expanded cast controller that the cast options name: the current item's picture over the
 * whole screen with the cast controller below; the loading indicator shows until the receiver
 * plays. It closes when no session or queue is left.
 */
class ExpandedControlsActivity : CastPlayerActivity() {
    var loadingIndicator: View? = null
    var backgroundImageView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expanded_controls)
        loadingIndicator = findViewById(R.id.expanded_loading)
        backgroundImageView = findViewById(R.id.expanded_background)
        initCastController(findViewById(R.id.castMiniController))
    }

    override fun onResume() {
        super.onResume()
        val index = player.currentIndex
        if (!player.connectedToCastSession || index !in player.queue.indices) {
            finish()
            return
        }
        player.addPlayerListener(this)
        castMiniContainer.visibility = View.VISIBLE
        updateCastItem(index)
        val path = player.queue[index].primaryThumbnailImagePath
        if (!path.isNullOrEmpty()) {
            backgroundImageView?.visibility = View.VISIBLE
            ImageLoader.loadImage(this, path, backgroundImageView!!)
        }
        updateControls(if (player.playerState == 2 || player.playState == 2) PlayerState.PLAYING else PlayerState.LOADING)
    }

    override fun updateControls(state: PlayerState) {
        super.updateControls(state)
        loadingIndicator?.visibility =
            if (state == PlayerState.BUFFERING || state == PlayerState.LOADING) View.VISIBLE else View.GONE
    }

    override fun onStop() {
        player.removePlayerListener(this)
        super.onStop()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

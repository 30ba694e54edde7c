/*
 * Hosts the bucket screen and keeps a cast mini player in step with the cast session. The activity
 * is a player listener while visible and removes itself in onStop. onResume registers it again and
 * shows the mini player only when a cast session is connected and there is something to control.
 */
package com.app.gallery

import android.os.Bundle
import android.view.View
import com.google.android.gms.ads.AdView
import app.cast.CastPlayerActivity

class BucketItemsActivity: CastPlayerActivity() {

    /**
     * The toolbar's Up arrow acts like Back, and returning true reports the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_photos)
        val castView = findViewById<View>(R.id.castView)

        initCastController(castView)
        player.addPlayerListener(this)
        if (player.getQueueCount() > 0) {
            setMiniPlayerVisible(true)
        }
        val adView = findViewById<AdView>(R.id.adView)
        loadAdView(adView)
    }

    override fun onResume() {
        super.onResume()
        if (player.connectedToCastSession) {
            player.addPlayerListener(this)
            // player states 4 and 5 keep the controls shown even with an empty queue
            if (player.getQueueCount() > 0 || player.playerState == 4 || player.playerState == 5) {
                updateCastItem(player.currentIndex)
                setMiniPlayerVisible(true)
            } else {
                setMiniPlayerVisible(false)
            }
        } else {
            setMiniPlayerVisible(false)
        }
    }

    override fun onStop() {
        super.onStop()
        player.removePlayerListener(this)
    }
}

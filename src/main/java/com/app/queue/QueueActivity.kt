package com.app.queue

import android.os.Bundle
import app.cast.CastPlayerActivity
import com.app.R

/**
 * The queue screen of the cast player, opened from the mini controller and the notification; its
 * content is PlaybackFragment.
 */
class QueueActivity : CastPlayerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_queue)
    }
}

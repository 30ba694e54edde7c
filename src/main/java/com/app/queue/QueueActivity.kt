package com.app.queue

import android.os.Bundle
import app.cast.CastPlayerActivity
import app.di.dispatchingAndroidInjector
import com.app.R

/**
 * The queue screen of the cast player, opened from the mini controller and the notification; its
 * content is PlaybackFragment.
 */
class QueueActivity : CastPlayerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // PlaybackFragment is no Injectable, so the screen injects it as it attaches.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            dispatchingAndroidInjector.inject(fragment)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_queue)
    }
}

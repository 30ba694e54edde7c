/*
 * Starts as a CastPlayerActivity and then shows the activity_starter layout once the base class
 * has finished its own creation.
 */
package com.app.splash

import android.os.Bundle
import app.cast.CastPlayerActivity
import com.app.R

class StarterActivity : CastPlayerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_starter)
    }

    companion object {
        @Suppress("unused")
        const val INITIAL_STATE = 0
    }
}

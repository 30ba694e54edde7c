/*
 * Supplies the Cast framework with its configuration: a receiver application id read from a string
 * resource, default launch options, and media options that send the expanded controller to
 * ExpandedControlsActivity. The framework asks this provider for its options, and no extra session
 * providers are offered.
 */
package com.app.chromecast.config

import android.content.Context
import com.app.chromecast.activity.ExpandedControlsActivity
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        // The notification options are built here but not handed to the media options below
        NotificationOptions.Builder().build()
        val name = ExpandedControlsActivity::class.java.name
        val mediaOptions = CastMediaOptions.Builder()
            .setExpandedControllerActivityClassName(name)
            .build()
        val launchOptions = LaunchOptions()
        // The receiver id is read from a string resource looked up by its numeric id, so it can
        // only change through resources.
        val receiverAppId = context.getString(2132017293)
        return CastOptions.Builder()
            .setReceiverApplicationId(receiverAppId)
            .setLaunchOptions(launchOptions)
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    /**
     * Returning null offers no session providers other than the default Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}

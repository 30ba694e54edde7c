/*
 * Starts the cast service with the given items and the play action, but only while the player
 * reports a connected session; otherwise nothing happens.
 */
package app.items.adapter

import app.analytics.AppUtils
import com.app.chromecast.service.ChromeCastService
import com.app.core.model.Item
import com.app.label.LabelFragment

fun LabelFragment.playOnChromecastJob(items: ArrayList<Item>) {
    if (player.isSessionConnected) {
        ChromeCastService.isRunning
        AppUtils.startChromecastService(
            requireContext(),
            items,
            "com.app.action.PLAY"
        )
    }
}

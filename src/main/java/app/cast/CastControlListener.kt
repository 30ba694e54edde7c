package app.cast

import androidx.mediarouter.media.MediaRouter

/**
 * Told when the user picks a device in the cast sheet.
 */
interface CastControlListener {
    fun onRouteInfoChanged(info: MediaRouter.RouteInfo)
}

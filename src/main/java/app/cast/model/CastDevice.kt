package app.cast.model

import androidx.mediarouter.media.MediaRouter

/**
 * A TV route found by the media router, as the device list shows it.
 */
class CastDevice {
    var id: String = ""
    var name: String = ""
    var description: String = ""
    // The route's device type; the device list also takes a type name.
    var type: Any = 0
    var volume: Int = 0
    var route: MediaRouter.RouteInfo? = null
}

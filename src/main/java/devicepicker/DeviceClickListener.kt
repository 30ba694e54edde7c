package devicepicker

import androidx.mediarouter.media.MediaRouter

/** A device row was tapped: its media route is to be selected. */
interface DeviceClickListener {
    fun onDeviceSelected(info: MediaRouter.RouteInfo)
}

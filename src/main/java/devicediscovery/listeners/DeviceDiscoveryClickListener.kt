/*
 * Handles a click on the discovery screen: mode 0 logs an event and restarts discovery on the
 * fragment, and other modes dismiss its snackbar.
 */
package devicediscovery.listeners

import android.view.View
import com.app.devicediscovery.DeviceDiscoveryFragment

/**
 * The mode is fixed when the listener is built.
 */
class DeviceDiscoveryClickListener(
    private val fragment: DeviceDiscoveryFragment,
    private val mode: Int
) : View.OnClickListener {

    // Mode 0 restarts the search; any other mode dismisses the snackbar.
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                fragment.universalEventUseCase.logEvent("seach_again_pressed")
                fragment.startDiscovery()
            }
            else -> fragment.snackbar?.dismiss()
        }
    }
}

/*
 * Reacts to a search timeout on the given fragment. Mode 0 switches the screen to a not-found
 * state and advances stateIndex, while other modes navigate to the Chromecast-connected
 * destination.
 */
package devicediscovery.listeners

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.app.R
import com.app.devicediscovery.DeviceDiscoveryFragment

class SearchTimeoutTask(private val fragment: DeviceDiscoveryFragment, private val mode: Int) :
    Runnable {

    // Mode 0 shows the "no device found" state; any other mode opens the Chromecast screen.
    override fun run() {
        when (mode) {
            0 -> {
                // A stateIndex of 1 picks the Bluetooth not-found message, and every other value,
                // such as 0 or 2, picks the connection error message.
                if (fragment.stateIndex == 1) {
                    fragment.message.text = fragment.getString(R.string.bt_not_found_message)
                } else {
                    fragment.message.text = fragment.getString(R.string.connection_error_message)
                }
                // Buttons return to full opacity as they are enabled, so they no longer look
                // disabled.
                fragment.searchButton.isEnabled = true
                fragment.searchButton.alpha = 1.0f
                fragment.binding.buttonDeviceDiscoverySkip.isEnabled = true
                fragment.binding.buttonDeviceDiscoverySkip.alpha = 1.0f
                fragment.progressBar.visibility = View.INVISIBLE
                fragment.message.visibility = View.VISIBLE

                fragment.title.text = fragment.getString(R.string.device_not_found_title)
                fragment.searchButton.text =
                    fragment.resources.getText(R.string.device_search_button_title)

                // The increment comes after the message is chosen, so a first timeout at index 0
                // shows the connection error and leaves the index at 1.
                fragment.stateIndex++

                fragment.universalEventUseCase.logEvent("no_device_found")
            }
            else -> {
                NavHostFragment.findNavController(fragment)
                    .navigate(
                        R.id.action_fragment_discovery_to_discoveryChromecastConnectedFragment, Bundle()
                            .apply {
                                putBoolean("Chromecast Connected", true)
                            }
                    )
            }
        }
    }
}

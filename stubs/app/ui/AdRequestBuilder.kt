// Stand-in for the Mobile Ads SDK's internal ad request builder: the settings of one request.
package app.ui

import android.os.Bundle

class AdRequestBuilder {
    /** Devices that are sent test ads. */
    val testDeviceIds: MutableSet<String> = HashSet()

    /** The same set under the name the ad holder reads. */
    val testDevices: MutableSet<String>
        get() = testDeviceIds

    /** Extras for each mediation adapter, keyed by the adapter's class name. */
    val networkExtras = Bundle()
}

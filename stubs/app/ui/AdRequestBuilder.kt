// Stand-in for the Mobile Ads SDK's internal ad request builder: the settings of one request.
package app.ui

class AdRequestBuilder {
    /** Devices that are sent test ads. */
    val testDeviceIds: MutableSet<String> = HashSet()
}

// Stand-in for the Mobile Ads SDK's internal client entry point. No ad server is reachable here:
// the loader builders it is handed to load nothing.
package app.ui

class AdsHost private constructor() {
    /** Handed to NativeAdLoaderBuilder. */
    val clientFactory: Any = Any()

    companion object {
        @JvmStatic
        val instance = AdsHost()
    }
}

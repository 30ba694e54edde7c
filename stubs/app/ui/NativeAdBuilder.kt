// Stand-in for the Mobile Ads SDK's internal native ad loader builder. No ad server is reachable
// here: the loader it builds loads nothing and its listener is never called.
package app.ui

import com.google.android.gms.internal.ads.N8_2

class NativeAdBuilder(val adUnitId: String) {
    var adListener: N8_2? = null
        private set

    fun setAdListener(listener: N8_2) {
        adListener = listener
    }

    fun build(): EmptyAdSource = EmptyAdSource(EmptyAdSourceStub())
}

// Stand-in for the Mobile Ads SDK's internal call that makes a native ad loader builder for an ad
// unit. No ad server is reachable here, so the builder it makes loads nothing.
package app.ui

import android.content.Context
import com.google.android.gms.internal.ads.ha_2

class NativeAdLoaderBuilder(
    private val clientFactory: Any,
    private val context: Context,
    private val adUnitId: String,
    private val adapterCreator: ha_2
) {
    fun execute(context: Context, remote: Boolean): Any = NativeAdBuilder(adUnitId)
}

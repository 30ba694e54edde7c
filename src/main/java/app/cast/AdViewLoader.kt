/*
 * Invoking this starts an ad request for the held view, then makes the view visible.
 */
package app.cast

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class AdViewLoader(
    private val owner: CastPlayerActivity,
    private val adView: AdView
) : () -> Unit {

    override fun invoke() {
        adView.loadAd(AdRequest.Builder().build())
        // Visibility 0 is View.VISIBLE.
        adView.setVisibility(0)
    }
}

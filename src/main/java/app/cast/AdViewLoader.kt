package app.cast

import com.google.android.gms.ads.AdView

class AdViewLoader(
    private val owner: CastPlayerActivity,
    private val adView: AdView
) : () -> Unit {

    override fun invoke() {
        val holder = c5.j_2(2)
        adView.a(D4.d_2(holder))
        // 0 is View.VISIBLE, set right after the load request.
        adView.setVisibility(0)
    }
}

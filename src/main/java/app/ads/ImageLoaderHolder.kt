package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.app.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Keeps one interstitial ad loaded for the screens that show one.
 */
class ImageLoaderHolder(private val context: Context) {
    var interstitialAd: InterstitialAd? = null

    fun loadAd() {
        if (interstitialAd != null) return
        InterstitialAd.load(
            context,
            context.getString(R.string.test_ad_unit_id),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                    Log.d("onAdLoad", "interstitial: ${error.code} ${error.message}")
                }
            }
        )
    }

    /** Shows the loaded ad over the activity, if any, and loads the next one. */
    fun showAd(context: Context) {
        val ad = interstitialAd
        if (ad != null && context is Activity) {
            interstitialAd = null
            ad.show(context)
        }
        loadAd()
    }

    /** Called before a detail screen opens. */
    fun prepare(activity: Activity) {
        showAd(activity)
    }
}

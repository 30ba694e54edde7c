package app.cast

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.app.settings.SettingsActivity
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BannerAdTest {

    @Test
    fun bannerShowsAfterTheConsentCheck() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val adView = AdView(activity).apply { visibility = View.GONE }
        activity.loadAdView(adView)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, adView.visibility)
        assertEquals("Ad", (adView.getChildAt(0) as TextView).text)
    }
}

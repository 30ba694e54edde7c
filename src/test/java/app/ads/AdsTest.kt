/*
 * Robolectric tests of where the home tabs place ads. With inline ads on, the labels list and the
 * images grid each start with an ad row. With them off, tapping a label logs one interstitial
 * request that finds no fill, then opens the items screen, whose banner shows. Each test stores
 * the inline-ads preference, opens a tab through GalleryTestSupport, and lays the list out by hand
 * so it can read the view holders.
 */
package app.ads

import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import android.os.Looper
import app.gallery.ui.VideoAdHolder
import app.media.FakeMediaStore
import app.media.FakeMediaStore.Companion.row
import app.ui.items.NativeAdHolder
import com.google.android.gms.ads.AdView
import com.app.R
import com.app.gallery.ImageFragment
import com.app.itemslistui.ItemsActivity
import com.app.label.LabelFragment
import com.app.label.LabelsTestSupport.app
import com.app.label.LabelsTestSupport.seed
import com.app.label.LabelsTestSupport.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.app.gallery.GalleryTestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Ads as the home tabs show them; the ad stand-ins answer that no ad is to be had. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    private fun startTab(card: Int, inlineAds: Boolean): androidx.fragment.app.Fragment {
        // commit() writes synchronously, so the preference is stored before the home activity
        // starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isInlineAdsEnabled", inlineAds).commit()
        return GalleryTestSupport.openTab(GalleryTestSupport.startHome(), card)
    }

    private fun holders(list: RecyclerView): List<RecyclerView.ViewHolder> {
        // A RecyclerView creates child views only after measure and layout. The 1000 by 2000 pixel
        // box decides how many rows become children, and only those are returned.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }

    @Test
    fun withInlineAdsOnTheLabelsListStartsWithAnAdSlot() {
        seed("Trip" to emptyList())
        val labels = startTab(R.id.category_layout_labels, true) as LabelFragment
        val rows = holders(labels.fragmentLabelBinding.rvLabels)
        assertTrue(rows.first() is NativeAdHolder)
        // With one label seeded, there must be exactly one ad holder, and it sits at the top.
        assertEquals(1, rows.count { it is NativeAdHolder })
    }

    @Test
    fun withInlineAdsOnTheImagesGridStartsWithAnAdRow() {
        val media = FakeMediaStore.install()
        // The row goes into the fake media store before the tab opens, so the paged list holds it,
        // expected after the ad row titled "Ad view".
        media.insert(android.net.Uri.parse("content://media/external/images/media"), row("_id" to 4, "title" to "cat", "_display_name" to "cat.jpg", "date_added" to 30))
        val images = startTab(R.id.category_layout_images, true) as ImageFragment
        val items = images.itemPagedListAdapter.currentList!!.toList()
        assertEquals(listOf("Ad view", "cat"), items.map { it!!.title })
        assertTrue(holders(images.fragmentImagesBinding.recyclerView).first() is VideoAdHolder)
    }

    @Test
    fun tappingALabelAsksForTheNextInterstitialAndOpensTheLabelWithItsBannerAfterTheConsentCheck() {
        seed("Trip" to emptyList())
        val labels = startTab(R.id.category_layout_labels, false) as LabelFragment
        val list = labels.fragmentLabelBinding.rvLabels
        // Logs are cleared so the onAdLoad check below sees only what the tap produced.
        ShadowLog.clear()

        holders(list).map { it.itemView }.first { it.findViewById<TextView>(R.id.name).text == "Trip" }.performClick()
        // Idling the main looper runs the work the click posted, so the activity start gets
        // recorded.
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ItemsActivity::class.java.name, opened.component!!.className)
        assertEquals(listOf("interstitial: 3 No fill."), ShadowLog.getLogsForTag("onAdLoad").map { it.msg })

        // The recorded intent is replayed into a real ItemsActivity. settle() lets its banner load
        // finish before visibility and text are checked.
        val adView = Robolectric.buildActivity(ItemsActivity::class.java, opened).setup().get().findViewById<AdView>(R.id.adView)
        settle()
        assertEquals(View.VISIBLE, adView.visibility)
        assertEquals("Ad", (adView.getChildAt(0) as TextView).text)
    }
}

package com.app.detail

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.ads.ImageLoaderHolder
import app.analytics2.AnalyticsLogger
import app.analytics2.OverlayLogger
import app.cache.LocalCacheManager
import com.app.REApplication
import com.app.core.model.Item
import com.app.core.model.Type
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DetailPageActivityTest {

    /** Sets the collaborators that the injection graph gives a screen, before its onCreate. */
    private fun injectScreens(app: REApplication) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity !is DetailPageActivity) return
                activity.localCacheManager = LocalCacheManager(PreferenceManager.getDefaultSharedPreferences(app), Gson())
                activity.interstitialAdManager = ImageLoaderHolder(app)
                activity.universalEventUseCase = OverlayLogger(AnalyticsLogger().also { it.analytics = FirebaseAnalytics.getInstance(app) })
                activity.viewModelFactory = ViewModelProvider.NewInstanceFactory()
                activity.player = app.castQueuePlayer
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun item(id: Long, name: String) =
        Item(id, name, name, "1", false, "", "", 0, 1, "0", "", "/sdcard/$name", "/sdcard/$name", "/sdcard/$name")

    @Test
    fun leavingTheDetailPageStopsTheSlideshow() {
        val app = RuntimeEnvironment.getApplication() as REApplication
        injectScreens(app)
        val items = arrayListOf(item(1, "a.jpg"), item(2, "b.jpg"))
        val intent = Intent(app, DetailPageActivity::class.java)
            .putParcelableArrayListExtra("itemList", items)
            .putExtra("position", 1)
            .putExtra("type", Type.LABEL as android.os.Parcelable)

        val player = app.castQueuePlayer
        player.queue.addAll(items)
        player.startCountdown(10_000)
        val controller = Robolectric.buildActivity(DetailPageActivity::class.java, intent).setup()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        val running = player.playbackState
        assertNotEquals(0L, running)

        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        assertEquals(running, player.playbackState)
    }
}

package com.app.devicediscovery

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.ImageLoaderHolder
import app.analytics2.AnalyticsLogger
import app.analytics2.OverlayLogger
import app.cache.LocalCacheManager
import app.cast.CastPlayerActivity
import app.cast.CastTestSupport
import app.di.TypedDelegate
import app.inject.BuilderProvider
import app.inject.MembersInjector
import app.labels.delete.DeleteLabelEventUseCase
import app.music.MusicMenuHandler
import com.app.R
import com.app.REApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A cast screen showing device discovery, with the collaborators the graph gives it. */
class DiscoveryHost : CastPlayerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val logger = AnalyticsLogger().also { it.analytics = FirebaseAnalytics.getInstance(application) }
        localCacheManager = LocalCacheManager(PreferenceManager.getDefaultSharedPreferences(application), Gson())
        interstitialAdManager = ImageLoaderHolder(application)
        universalEventUseCase = OverlayLogger(logger)
        viewModelFactory = ViewModelProvider.NewInstanceFactory()
        routeManager = TypedDelegate(null, 8)
        player = (application as REApplication).castQueuePlayer
        preferenceStore = MusicMenuHandler(mapOf(DeviceDiscoveryFragment::class.java to javax.inject.Provider {
            object : BuilderProvider() {
                override fun setInstance(instance: Any) {}
                override fun build() = object : MembersInjector {
                    override fun injectMembers(instance: Any) {
                        val f = instance as DeviceDiscoveryFragment
                        f.player = player
                        f.universalEventUseCase = universalEventUseCase
                        f.localCacheManager = localCacheManager
                        f.analyticsManager = DeleteLabelEventUseCase(logger)
                        f.interstitialAdManager = interstitialAdManager
                        f.viewModelFactory = viewModelFactory
                        f.appConfigManager = routeManager
                    }
                }
            }
        }))
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, DeviceDiscoveryFragment()).commitNow()
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class DeviceDiscoveryTest {
    @Before
    fun setUp() = CastTestSupport.reset()

    @Test
    fun theReceiverIsListedAndTheNoWifiSnackbarShows() {
        val activity = Robolectric.buildActivity(DiscoveryHost::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as DeviceDiscoveryFragment
        assertNotNull(fragment.snackbar)
        assertTrue(CastTestSupport.idleUntil { fragment.resultCard.visibility == View.VISIBLE })
        assertEquals(View.GONE, fragment.searchingLayout.visibility)
        val list = activity.findViewById<RecyclerView>(R.id.devicesRv)
        assertEquals(1, list.adapter!!.itemCount)
        // The search timeout was taken off when the devices came.
        CastTestSupport.idleUntil(2500) { false }
        assertEquals(View.INVISIBLE, fragment.message.visibility)
    }
}

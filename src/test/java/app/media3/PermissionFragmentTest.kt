package app.media3

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import analytics.PermissionEventUseCase
import app.analytics2.AnalyticsLogger
import app.cache.LocalCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PermissionFragmentTest {

    class Probe : PermissionFragment() {
        val states = ArrayList<Int>()
        override fun setupViews() {}
        override fun onPermissionStateChanged(state: Int, permissions: Array<String>) {
            states.add(state)
        }
    }

    private val media = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

    @Test
    fun statesGoFromUnknownToDeniedToPermanentlyDeniedToGranted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val prefs = activity.getSharedPreferences("test", Context.MODE_PRIVATE)
        val probe = Probe()
        probe.localCacheManager = LocalCacheManager(prefs, Gson())
        probe.permissionEventUseCase = PermissionEventUseCase(AnalyticsLogger().apply { analytics = FirebaseAnalytics.getInstance(activity) })
        activity.supportFragmentManager.beginTransaction().add(probe, "p").commitNow()

        probe.checkStoragePermissions()
        // Unknown is reported once, then stored as denied.
        assertEquals(listOf(0), probe.states)
        assertEquals(3, prefs.getInt("permission_status", -1))

        // Denied again with no rationale left: permanently denied, and the panel opens the settings.
        probe.handlePermissionStatus(7)
        @Suppress("DEPRECATION")
        probe.onRequestPermissionsResult(7, media, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(4, prefs.getInt("permission_status", -1))
        probe.handlePermissionStatus(7)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)

        shadowOf(activity.application).grantPermissions(*media)
        probe.checkStoragePermissions()
        assertEquals(listOf(0, 4, 1), probe.states)
        assertEquals(1, prefs.getInt("permission_status", -1))
    }
}

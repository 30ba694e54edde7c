package app.config

import android.os.Looper
import androidx.preference.PreferenceManager
import com.app.R
import com.app.home.HomeActivity
import com.app.label.LabelFragment
import com.app.label.LabelsTestSupport.app
import com.app.label.LabelsTestSupport.settle
import com.app.splash.StarterActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The label_association_json answer, asked for when the Labels tab attaches, turns the add button on or off. */
@RunWith(RobolectricTestRunner::class)
class LabelAssociationTest {

    private fun fabVisible(): Boolean {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isTutorialShown", true).commit()
        Robolectric.buildActivity(StarterActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        home.navController.value.navigate(R.id.labelFragment)
        settle()
        val labels = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as LabelFragment
        return labels.localCacheManager.preferences.getBoolean("Fab visible", false)
    }

    @Test
    fun withNoValueTheButtonIsOn() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        assertTrue(fabVisible())
    }

    @Test
    fun aFalseAssociationTurnsTheButtonOff() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("label_association_json" to """{"label_items_association":false}"""))
        assertFalse(fabVisible())
    }
}

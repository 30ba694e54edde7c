/*
 * Opens the home screen's Labels tab and reads the "Fab visible" flag kept in LabelFragment's
 * cache preferences.
 */
package app.config

import com.app.R
import com.app.label.LabelFragment
import com.app.label.LabelsTestSupport.app
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The label_association_json answer, asked for when the Labels tab attaches, turns the add button on or off. */
@RunWith(RobolectricTestRunner::class)
class LabelAssociationTest {

    /**
     * false is the fallback when the flag is missing, so only a stored true makes this pass.
     */
    private fun fabVisible(): Boolean {
        val home = com.app.gallery.GalleryTestSupport.startHome()
        val labels = com.app.gallery.GalleryTestSupport.openTab(home, R.id.category_layout_labels) as LabelFragment
        return labels.localCacheManager.preferences.getBoolean("Fab visible", false)
    }

    @Test
    fun withNoValueTheButtonIsOn() {
        // With empty Remote Config defaults there is no value to read, and the button must still
        // be on.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        assertTrue(fabVisible())
    }
}

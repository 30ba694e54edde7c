package app.cast

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CastInfoDialogFragmentTest {

    @Test
    fun updateDialogStaysUntilDismissedInCode() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = CastInfoDialogFragment().apply { isCancelable = false }
        dialog.show(activity.supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idle()

        val shown = dialog.requireDialog()
        assertTrue(shown.isShowing)
        shown.onBackPressed()
        assertTrue(shown.isShowing)
    }
}

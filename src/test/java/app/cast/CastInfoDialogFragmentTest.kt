package app.cast

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.R
import org.junit.Assert.assertEquals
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
        assertEquals(activity.getString(R.string.cast_info_updating), shown.findViewById<TextView>(R.id.castInfoMessage).text.toString())
        shown.onBackPressed()
        assertTrue(shown.isShowing)
    }
}

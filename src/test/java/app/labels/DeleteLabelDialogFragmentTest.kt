package app.labels

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.analytics2.AnalyticsLogger
import app.label.model.Label
import app.labels.delete.DeleteLabelEventUseCase
import com.app.R
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteLabelDialogFragmentTest {

    @Test
    fun cancelClosesWithoutDeletingAndYesDeletes() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val logger = AnalyticsLogger().apply { analytics = FirebaseAnalytics.getInstance(activity) }
        var deletes = 0
        fun open(): DeleteLabelDialogFragment {
            val dialog = DeleteLabelDialogFragment(listOf(Label(), Label()), DeleteLabelEventUseCase(logger))
            dialog.listener = DeleteLabelListener { deletes++ }
            dialog.show(activity.supportFragmentManager, "Dialog Delete Label")
            shadowOf(Looper.getMainLooper()).idle()
            return dialog
        }

        (open().dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, deletes)
        assertNull(activity.supportFragmentManager.findFragmentByTag("Dialog Delete Label"))

        (open().dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, deletes)
    }
}

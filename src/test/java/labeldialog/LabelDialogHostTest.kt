package labeldialog

import android.app.Application
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.room.Room
import app.label.db.LabelDao
import app.label.db.LabelDataSourceFactory
import app.label.db.LabelPagingSource
import app.label.model.Label
import com.app.R
import com.app.label.database.AppDatabase
import com.google.android.material.textfield.TextInputEditText
import config.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LabelDialogHostTest {

    @Test
    fun theNamedLabelIsSavedAndHandedOnWithItsId() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val db = Room.inMemoryDatabaseBuilder(activity, AppDatabase::class.java).allowMainThreadQueries().build()
        val source = LabelPagingSource(db.labelDao(), AppSettings(activity.getSharedPreferences("t", 0)))
        val dialog = LabelDialogHost(LabelDao(db.labelDao(), LabelDataSourceFactory(source)))
        var created: Label? = null
        dialog.listener = { created = it }
        dialog.show(activity.supportFragmentManager, "create_label")
        shadowOf(Looper.getMainLooper()).idle()

        val view = dialog.dialog!!
        view.findViewById<TextInputEditText>(R.id.dialog_title).setText("Trip")
        view.findViewById<Button>(R.id.dialog_button_save).performClick()
        val deadline = System.currentTimeMillis() + 5000
        while (created == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val stored = db.labelDao().getLabels().single()
        assertEquals("Trip", stored.name)
        assertEquals(stored.id, created!!.id)
        db.close()
    }
}

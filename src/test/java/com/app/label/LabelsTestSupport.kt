package com.app.label

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.labels.LabelBottomSheet
import com.app.R
import com.app.gallery.GalleryTestSupport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
import androidx.room.Room
import app.label.db.LabelDao
import app.label.db.LabelDataSourceFactory
import app.label.db.LabelItemDao
import app.label.db.LabelPagingSource
import app.label.model.Label
import app.label.repository.LabelItemRepository
import com.app.core.model.Item
import com.app.core.model.Type
import com.app.label.database.AppDatabase
import com.app.label.usecase.AddLabelUseCase
import config.AppSettings
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's label database in its file, seeded and read as the screens' tests need. */
object LabelsTestSupport {
    val app get() = RuntimeEnvironment.getApplication()

    private fun openDb(): AppDatabase = Room.databaseBuilder(app, AppDatabase::class.java, "AppDb")
        .addMigrations(AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4, AppDatabase.MIGRATION_4_5)
        .allowMainThreadQueries()
        .build()

    /**
     * Runs [block] on the label database, off the main thread as the app's queries run: once the
     * home screen has started, on the app's own instance (one connection, so a test's read holds
     * no lock that makes the app's writes fail); before that, on a connection of its own.
     */
    fun <T> withDb(block: AppDatabase.() -> T): T {
        val own = GalleryTestSupport.startedHome()?.labelViewModel?.repository?.dao?.database as AppDatabase?
        return runBlocking(Dispatchers.IO) {
            if (own != null) own.block() else openDb().run { block().also { close() } }
        }
    }

    /** Stores labels of these names, the items given in each, and returns the labels with their ids. */
    fun seed(vararg labels: Pair<String, List<Item>>): List<Label> = withDb {
        val db = this
        val dao = LabelDao(db.labelDao(), LabelDataSourceFactory(LabelPagingSource(db.labelDao(), AppSettings(app.getSharedPreferences("seed", 0)))))
        val stored = labels.map { (name, items) ->
            dao.insertLabel(Label().apply { this.name = name; nameLowerCase = name.lowercase() })
            val label = db.labelDao().findByName(name)!!
            AddLabelUseCase(LabelItemRepository(dao, LabelItemDao().apply { database = db.labelItemDao() }))(items, listOf(label))
            // The repository stores the label's new counts on an IO job of its own: a connection
            // closed under it leaves its write lock held, and the app's writes fail.
            repeat(200) { if (db.labelDao().findByName(name)!!.json != label.json) Thread.sleep(10) }
            label
        }
        stored
    }

    fun labelNames(): List<String?> = withDb { labelDao().getLabels().map { it.name } }

    fun image(id: Long) =
        Item(id, "img$id.jpg", "img$id", null, false, "", "", Type.GALLERY_IMAGE.ordinal, 1, "", "", "/p/$id", "/p/$id", "/p/$id")

    fun grantStorage() = shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

    /** Turns this label on in the open add-to-label sheet and applies it. */
    fun applySheet(label: String) {
        val sheet = ShadowDialog.getLatestDialog() as LabelBottomSheet
        sheet.recyclerView.measure(0, 0); sheet.recyclerView.layout(0, 0, 1000, 2000)
        (0 until sheet.recyclerView.childCount).map { sheet.recyclerView.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title).text == label }.findViewById<View>(R.id.select_checkbox).performClick()
        sheet.actionApply.performClick()
    }

    /**
     * Lets the IO work finish and its main-thread follow-ups run; with [done], waits up to 10 s until
     * it holds, asking it every quarter second.
     */
    fun settle(done: (() -> Boolean)? = null) {
        repeat(if (done == null) 10 else 200) { round ->
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            if (round % 5 == 4 && done?.invoke() == true) return
        }
    }
}

/*
 * Checks that stored file paths of label items are rewritten to content URIs of the media files
 * table. A content provider under authority "media" keeps a real in-memory SQLite files table, so
 * the service's queries run as SQL. Each test seeds a label with items holding plain paths, runs
 * UpdateLabelsPathsService and pumps the main looper until the service stops itself. The first
 * test also checks progress broadcasts and the foreground notification; the second checks that a
 * path missing from the table is kept.
 */
package com.app.chromecast.service

import android.content.BroadcastReceiver
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import app.label.db.LabelDao
import app.label.db.LabelDataSourceFactory
import app.label.db.LabelPagingSource
import app.label.model.Label
import app.label.model.LabelItemEntity
import com.app.label.database.AppDatabase
import config.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Stored file paths of label items become MediaStore content URIs. */
@RunWith(RobolectricTestRunner::class)
class UpdateLabelsPathsServiceTest {

    /** MediaStore's files table: _id and _data, queried as real SQL. */
    class Files : ContentProvider() {
        /**
         * Each provider instance holds its own in-memory database with only the _id and _data
         * columns, so rows last just as long as the instance.
         */
        private val db = SQLiteDatabase.create(null).apply { execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT)") }
        override fun onCreate() = true
        /**
         * Ignores the uri and hands projection, selection, arguments and sort straight to SQLite.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            db.query("files", projection, selection, args, null, null, sort)
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "" + db.insert("files", null, values))
        override fun getType(uri: Uri): String? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun filePathsBecomeContentUrisWithProgressBroadcasts() {
        val app = RuntimeEnvironment.getApplication()
        // Run first, since it starts the home and discards the services started before this one.
        val intent = LabelsSyncServiceTest.startedByTheTabs(UpdateLabelsPathsService::class.java)
        val files = Robolectric.setupContentProvider(Files::class.java, "media")
        val filesUri = Uri.parse("content://media/external/file")
        files.insert(filesUri, ContentValues().apply { put("_id", 41); put("_data", "/sdcard/DCIM/a.jpg") })
        files.insert(filesUri, ContentValues().apply { put("_id", 42); put("_data", "/sdcard/DCIM/b.jpg") })
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "AppDb").allowMainThreadQueries().build()
        // Inserted through the LabelDao wrapper, which needs a paging source and settings backed
        // by a preference file named "t".
        LabelDao(db.labelDao(), LabelDataSourceFactory(LabelPagingSource(db.labelDao(), AppSettings(app.getSharedPreferences("t", 0)))))
            .insertLabel(Label(name = "Trip"))
        val labelId = db.labelDao().getLabels().first().id
        // sequenceId is taken from the item id, so the items keep order 1 then 2.
        db.labelItemDao().dao.insert(listOf(1L, 2L).map { id ->
            LabelItemEntity().apply {
                this.labelId = labelId; itemId = id; sequenceId = id.toInt()
                path = if (id == 1L) "/sdcard/DCIM/a.jpg" else "/sdcard/DCIM/b.jpg"
            }
        })
        val statuses = mutableListOf<Int>()
        val counts = mutableListOf<Int>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Status and processed count use 0 as default, so a broadcast missing an extra
                // shows up as 0 and not as a gap.
                statuses.add(intent.getIntExtra("update labelItems Path", 0))
                counts.add(intent.getIntExtra("keyUpdateLabelItemsPathsProcessedCount", 0))
            }
        }, IntentFilter("updateLabelPaths"))

        // A started service runs its work off the main thread and posts back to it, so the loop
        // below idles the looper between real-time sleeps.
        val service = Robolectric.buildService(UpdateLabelsPathsService::class.java, intent).create().startCommand(0, 1).get()
        val deadline = System.currentTimeMillis() + 10000
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < deadline) {
            // The one intent is sent again at each step; it is read as it stands when delivered.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(shadowOf(service).isStoppedBySelf)
        // 2019 is the id the service passed when it went to the foreground.
        assertEquals(2019, shadowOf(service).lastForegroundNotificationId)
        // Only the first and last statuses, and the last count, are pinned: 1 at the start, 3 at
        // the end with both items processed.
        assertEquals(1, statuses.first())
        assertEquals(3, statuses.last())
        assertEquals(2, counts.last())
        // Each path matched a _data row and took its _id: a.jpg → 41, b.jpg → 42.
        assertEquals(listOf("content://media/external/file/41", "content://media/external/file/42"),
            db.labelItemDao().getLabelItemsForLabel(labelId).map { it.path })
        db.close()
    }

    @Test
    fun aPathTheMediaIndexLacksIsKept() {
        val app = RuntimeEnvironment.getApplication()
        // A bare intent with no extras, built without the tabs, since none of what they set is
        // checked here.
        val intent = Intent(app, UpdateLabelsPathsService::class.java)
        // The provider starts empty, so the lookup for the item's path finds no row.
        Robolectric.setupContentProvider(Files::class.java, "media")
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "AppDb").allowMainThreadQueries().build()
        LabelDao(db.labelDao(), LabelDataSourceFactory(LabelPagingSource(db.labelDao(), AppSettings(app.getSharedPreferences("t", 0)))))
            .insertLabel(Label(name = "Trip"))
        val labelId = db.labelDao().getLabels().first().id
        db.labelItemDao().dao.insert(listOf(LabelItemEntity().apply {
            this.labelId = labelId; itemId = 1L; sequenceId = 1; path = "/sdcard/DCIM/gone.jpg"
        }))

        val service = Robolectric.buildService(UpdateLabelsPathsService::class.java, intent).create().startCommand(0, 1).get()
        val deadline = System.currentTimeMillis() + 10000
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertTrue(shadowOf(service).isStoppedBySelf)
        // An item with no match in the files table keeps its plain path and is not cleared.
        assertEquals(listOf("/sdcard/DCIM/gone.jpg"), db.labelItemDao().getLabelItemsForLabel(labelId).map { it.path })
        db.close()
    }
}

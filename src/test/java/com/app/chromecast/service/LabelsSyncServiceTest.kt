/*
 * Checks the import of the old label SQLite file into the Room database "AppDb". Each test writes
 * the old Label and CastItem tables under external storage, and either gets the service intent the
 * tabs home sends or builds one with the file path in "Path". It runs LabelsSyncService, waits in
 * real time for it to stop itself, and then checks the broadcasts, the folder move and the
 * imported rows.
 */
package com.app.chromecast.service

import app.cast.CastTestSupport
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.sqlite.SQLiteDatabase
import android.os.Environment
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import com.app.R
import com.app.label.database.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The old label database, as HomeFragment hands it over, imported into Room. */
@RunWith(RobolectricTestRunner::class)
class LabelsSyncServiceTest {

    /** The tabs home is reached through device discovery, which sets up the media router anew. */
    @Before
    fun setUp() = CastTestSupport.reset()

    companion object {
        /** The intent of [service] that the tabs home sends from the program's start, storage granted. */
        fun startedByTheTabs(service: Class<*>): Intent {
            val app = RuntimeEnvironment.getApplication()
            val home = com.app.gallery.GalleryTestSupport.startHome()
            com.app.gallery.GalleryTestSupport.openTabs(home)
            // The import starts 5 s after the tabs find the old file.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            // Pops started services until one names the class; services popped before it are
            // dropped. The sequence ends at null, so first throws NoSuchElementException when none
            // matches.
            return generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == service.name }
        }
    }

    @Test
    fun importsLabelsAndItemsMovesTheFolderAsideAndBroadcastsSynced() {
        val app = RuntimeEnvironment.getApplication()
        // The old layout is anycast/database/database.sqlite under external storage; the service
        // moves the whole folder to anycast/archive.
        val folder = File(Environment.getExternalStorageDirectory(), "anycast/database").apply { mkdirs() }
        val file = File(folder, "database.sqlite")
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            // Only the columns and order the import reads are created, since the INSERTs below
            // give values by position.
            execSQL("CREATE TABLE Label (id INTEGER PRIMARY KEY, name TEXT, parent_label_id INTEGER, reserved INTEGER)")
            execSQL("CREATE TABLE CastItem (id INTEGER PRIMARY KEY, label INTEGER, source INTEGER, json TEXT, " +
                    "path TEXT, title TEXT, description TEXT, type INTEGER, since INTEGER)")
            // One label with id 7 holds both items through CastItem.label = 7; the rows' own ids 1
            // and 2 become itemId.
            execSQL("INSERT INTO Label VALUES (7, 'Trip', 0, 0)")
            execSQL("INSERT INTO CastItem VALUES (1, 7, 1, '', '/sdcard/DCIM/a.jpg', 'a', '', 1, 100)")
            execSQL("INSERT INTO CastItem VALUES (2, 7, 1, '', '/sdcard/DCIM/b.jpg', 'b', '', 1, 200)")
            close()
        }
        // Records the broadcastMessage extra of every local "Data update" broadcast, so the exact
        // list also proves none came twice.
        val messages = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                messages.add(intent.getStringExtra("broadcastMessage"))
            }
        }, IntentFilter("Data update"))

        // Must run after the file exists, since the home only sends the intent once it finds the
        // file.
        val intent = startedByTheTabs(LabelsSyncService::class.java)
        assertEquals(file.absolutePath, intent.getStringExtra("Path"))
        val service = Robolectric.buildIntentService(LabelsSyncService::class.java, intent).create().get()
        // IntentService handles the intent on its worker thread, then stops itself.
        service.onStartCommand(intent, 0, 1)
        // The worker is a real thread, so the wait uses wall-clock time: 50 ms polls for up to 10
        // s until the service stops itself.
        val deadline = System.currentTimeMillis() + 10000
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        // Delivers any broadcast posted to the main looper before the list is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<String?>("synced"), messages)
        assertFalse(folder.exists())
        assertTrue(File(Environment.getExternalStorageDirectory(), "anycast/archive/database.sqlite").exists())
        // The same database name the service writes, opened only after it stopped, so every row is
        // committed.
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "AppDb").allowMainThreadQueries().build()
        val label = db.labelDao().findByName("Trip")!!
        val items = db.labelItemDao().getLabelItemsForLabel(label.id)
        // Items come back in path order a then b, matching ids 1 and 2 in the CastItem rows.
        assertEquals(listOf("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg"), items.map { it.path })
        assertEquals(listOf(1L, 2L), items.map { it.itemId })
        db.close()
    }

    @Test
    fun facebookPostsTakeTheirPictureAsPathAndBadJsonLeavesItEmpty() {
        val app = RuntimeEnvironment.getApplication()
        val folder = File(Environment.getExternalStorageDirectory(), "anycast/database").apply { mkdirs() }
        val file = File(folder, "database.sqlite")
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE Label (id INTEGER PRIMARY KEY, name TEXT, parent_label_id INTEGER, reserved INTEGER)")
            execSQL("CREATE TABLE CastItem (id INTEGER PRIMARY KEY, label INTEGER, source INTEGER, json TEXT, " +
                    "path TEXT, title TEXT, description TEXT, type INTEGER, since INTEGER)")
            execSQL("INSERT INTO Label VALUES (3, 'Feed', 0, 0)")
            // Source 4 rows carry a post as JSON; full_picture is the field expected to become the
            // path.
            val photo = "{\"id\":\"p\",\"full_picture\":\"https://cdn/p.jpg\",\"type\":\"photo\",\"description\":\"\",\"created_time\":1}"
            // The video's source URL is present but not used as the path: the assertion expects
            // the picture for it too.
            val video = "{\"id\":\"v\",\"full_picture\":\"https://cdn/v.jpg\",\"type\":\"video\",\"description\":\"\",\"created_time\":2,\"source\":\"https://cdn/v.mp4\"}"
            execSQL("INSERT INTO CastItem VALUES (1, 3, 4, ?, '', 'p', '', 7, 1)", arrayOf(photo))
            execSQL("INSERT INTO CastItem VALUES (2, 3, 4, ?, '', 'v', '', 8, 2)", arrayOf(video))
            // JSON that does not parse still imports the row, with an empty path.
            execSQL("INSERT INTO CastItem VALUES (3, 3, 4, 'not json', '', 'x', '', 7, 3)")
            close()
        }
        // Built directly instead of through the tabs, since only the rows matter here; no receiver
        // is registered.
        val intent = Intent("Data update").putExtra("Path", file.absolutePath)
        val service = Robolectric.buildIntentService(LabelsSyncService::class.java, intent).create().get()
        service.onStartCommand(intent, 0, 1)
        val deadline = System.currentTimeMillis() + 10000
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }

        val db = Room.databaseBuilder(app, AppDatabase::class.java, "AppDb").allowMainThreadQueries().build()
        val items = db.labelItemDao().getLabelItemsForLabel(db.labelDao().findByName("Feed")!!.id)
        // Paths follow the row order: picture, picture, then "" for the row whose JSON fails to
        // parse.
        assertEquals(listOf("https://cdn/p.jpg", "https://cdn/v.jpg", ""), items.map { it.path })
        db.close()
    }

    @Test
    fun aFileThatDoesNotOpenBroadcastsNotSyncedAndKeepsTheFolder() {
        val app = RuntimeEnvironment.getApplication()
        val folder = File(Environment.getExternalStorageDirectory(), "anycast/database").apply { mkdirs() }
        val messages = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                messages.add(intent.getStringExtra("broadcastMessage"))
            }
        }, IntentFilter("Data update"))

        // The folder exists but the named file does not, so opening the old database fails.
        val intent = Intent("Data update").putExtra("Path", File(folder, "missing.sqlite").absolutePath)
        val service = Robolectric.buildIntentService(LabelsSyncService::class.java, intent).create().get()
        service.onStartCommand(intent, 0, 1)
        val deadline = System.currentTimeMillis() + 10000
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }

        // Sent synchronously on the worker thread, before the service stops.
        assertEquals(listOf<String?>("notSynced"), messages)
        // A failed import leaves the folder in place, so a later start can try again.
        assertTrue(folder.exists())
    }
}

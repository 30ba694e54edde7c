/*
 * Checks the label DAO, repository and use cases against a Room database built with the app's file
 * name and migrations. A fresh one is opened before each test and closed after. The LabelDao and
 * LabelItemDao wrappers are built around the Room DAOs, and results are read back through the Room
 * DAOs themselves. The last test swaps the file for a hand-built version 2 schema and checks that
 * the migrations carry its rows to version 5.
 */
package com.app.label.database

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import app.label.db.LabelDao
import app.label.db.LabelDataSourceFactory
import app.label.db.LabelItemDao
import app.label.db.LabelPagingSource
import app.label.model.Label
import app.label.model.LabelWrapper
import app.label.repository.DeleteLabelsUseCase
import app.label.repository.LabelItemRepository
import app.label.repository.RenameLabelUseCase
import com.app.core.model.Item
import com.app.core.model.Type
import config.AppSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The label database's rules, on a real Room database in a file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LabelDatabaseTest {
    /**
     * Opened in setUp and closed in tearDown. The migration test closes it and assigns a newly
     * opened one, which tearDown then closes.
     */
    private lateinit var db: AppDatabase
    private lateinit var labelDao: LabelDao
    private lateinit var itemDao: LabelItemDao

    private fun open(): AppDatabase =
        Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "AppDb")
            .addMigrations(AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4, AppDatabase.MIGRATION_4_5)
            .allowMainThreadQueries()
            .build()

    @Before
    fun setUp() {
        db = open()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", 0)
        val source = LabelPagingSource(db.labelDao(), AppSettings(prefs))
        labelDao = LabelDao(db.labelDao(), LabelDataSourceFactory(source))
        itemDao = LabelItemDao().apply { database = db.labelItemDao() }
    }

    @After
    fun tearDown() = db.close()

    /**
     * insertLabel's result is not used. The stored id is copied back by looking the name up, so
     * names must be unique within a test.
     */
    private fun label(name: String, favorite: Boolean = false): Label =
        Label().apply { this.name = name; checked = favorite }.also { labelDao.insertLabel(it) }
            .also { it.id = db.labelDao().getLabels().first { stored -> stored.name == name }.id }

    private fun storedLabel(id: Int) = db.labelDao().getLabels().firstOrNull { it.id == id }

    private fun image(id: Long) =
        Item(id, "img$id.jpg", "img$id", null, false, "", "", Type.GALLERY_IMAGE.ordinal, 1, "", "", "/p/$id", "/p/$id", "/p/$id")

    @Test
    fun savedItemsAreNumberedAfterTheLastAndKeptOnceALabel() {
        val trip = label("Trip")
        val repository = LabelItemRepository(labelDao, itemDao)
        // The wrapper holds the first stored label, which here is Trip, the only label.
        val wrapper = listOf(LabelWrapper(false, true, db.labelDao().getLabels().first()))
        repository.saveItems(listOf(image(1), image(2)), wrapper)
        // The second batch repeats item 2. It is not stored again, and item 3 takes sequence 4,
        // its batch position 2 after the last sequence 2, giving [1, 2, 4].
        repository.saveItems(listOf(image(2), image(3)), wrapper)
        val items = db.labelItemDao().getLabelItemsForLabel(trip.id)
        assertEquals(listOf(1L, 2L, 3L), items.map { it.itemId })
        assertEquals(listOf(1, 2, 4), items.map { it.sequenceId })
        // The label's count follows the items that were really added; it is stored off the main thread.
        val deadline = System.currentTimeMillis() + 5000
        while (storedLabel(trip.id)?.json?.contains("\"images\":3") != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertTrue(storedLabel(trip.id)!!.json!!.contains("\"images\":3"))
    }

    @Test
    fun deletingLabelsDeletesTheirItemsOnly() {
        val trip = label("Trip")
        val home = label("Home")
        // Item 7 is stored once under Trip and once under Home.
        val ids = itemDao.insertItems(listOf(trip, home).map { l ->
            app.label.model.LabelItemEntity().apply { labelId = l.id; itemId = 7 }
        })
        assertEquals(2, ids.size)
        val repository = LabelItemRepository(labelDao, itemDao)
        // Only Trip's row and its item rows must go, while Home's copy of item 7 stays.
        DeleteLabelsUseCase(labelDao, repository).run(listOf(trip))
        assertNull(storedLabel(trip.id))
        assertTrue(db.labelItemDao().getLabelItemsForLabel(trip.id).isEmpty())
        assertEquals(1, db.labelItemDao().getLabelItemsForLabel(home.id).size)
    }

    @Test
    fun renameKeepsTheRowAndItsLowerCaseName() {
        val trip = label("Trip")
        trip.name = "Summer Trip"
        RenameLabelUseCase(labelDao).run(trip)
        val stored = storedLabel(trip.id)!!
        assertEquals("Summer Trip", stored.name)
        assertEquals("summer trip", stored.nameLowerCase)
        assertEquals(1, db.labelDao().getLabels().size)
    }

    @Test
    fun removingItemsFromALabelLeavesTheOtherLabelsCopies() {
        val trip = label("Trip")
        val home = label("Home")
        // Index 0 is Trip with item 7, index 1 is Trip with item 8, and index 2 is Home with item
        // 7.
        itemDao.insertItems(listOf(trip, trip, home).mapIndexed { i, l ->
            app.label.model.LabelItemEntity().apply { labelId = l.id; itemId = if (i == 1) 8 else 7 }
        })
        // Deletes ids 7 and 8 only under Trip's id, so Home's row for item 7 must remain.
        itemDao.deleteLabelItems(trip.id, longArrayOf(7, 8))
        assertEquals(0, db.labelItemDao().getLabelItemsForLabel(trip.id).size)
        assertEquals(1, db.labelItemDao().getLabelItemsForLabel(home.id).size)
    }

    @Test
    fun aVersion2DatabaseIsMigratedToVersion5WithItsRows() {
        db.close()
        val app = RuntimeEnvironment.getApplication()
        // Closes and deletes the file so a hand-written version 2 database can take its place. The
        // parent folder is created because SQLite will not create it.
        app.deleteDatabase("AppDb")
        val old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("AppDb").apply { parentFile!!.mkdirs() }, null)
        old.execSQL("CREATE TABLE `Label` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)")
        old.execSQL("CREATE TABLE `LabelItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `labelId` INTEGER, `itemId` INTEGER NOT NULL, " +
            "`type` INTEGER, `title` TEXT, `description` TEXT, `primaryThumbnailImagePath` TEXT, `secondaryThumbnailImagePath` TEXT, `path` TEXT)")
        old.execSQL("INSERT INTO Label (id, name) VALUES (1, 'Trip')")
        // Item 5 is stored twice in label 1 and item 6 once. After migration, item 5 must appear
        // only once.
        old.execSQL("INSERT INTO LabelItem (labelId, itemId, type) VALUES (1, 5, 0), (1, 5, 0), (1, 6, 1)")
        // Marking the file as version 2 makes Room run MIGRATION_2_3, MIGRATION_3_4 and
        // MIGRATION_4_5 when it is reopened.
        old.version = 2
        old.close()
        db = open()
        val stored = storedLabel(1)!!
        // The migration fills nameLowerCase from the old name, so "Trip" becomes "trip".
        assertEquals("trip", stored.nameLowerCase)
        assertEquals(listOf(5L, 6L), db.labelItemDao().getLabelItemsForLabel(1).map { it.itemId })
        db.query(SimpleSQLiteQuery("PRAGMA user_version")).use { c -> c.moveToFirst(); assertEquals(5, c.getInt(0)) }
    }
}

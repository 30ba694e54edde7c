package com.app.detail

import androidx.room.Room
import app.label.db.LabelDao
import app.label.db.LabelDataSourceFactory
import app.label.db.LabelItemDao
import app.label.db.LabelPagingSource
import app.label.model.Label
import com.app.core.model.Item
import com.app.core.model.Type
import com.app.label.database.AppDatabase
import config.AppSettings
import label.LabelItemViewModel
import labeldata.createLabelItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The detail page's favorite toggle on the label database: add, find, remove. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FavoriteItemTest {

    private fun image(id: Long) =
        Item(id, "img$id.jpg", "img$id", null, false, "", "", Type.GALLERY_IMAGE.ordinal, 1, "", "", "/p/$id", "/p/$id", "/p/$id")

    @Test
    fun favoriteIsFoundForItsItemOnlyAndRemovedAgain() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", 0)
        LabelDao(db.labelDao(), LabelDataSourceFactory(LabelPagingSource(db.labelDao(), AppSettings(prefs))))
            .insertLabel(Label(name = "Favorites", checked = true))
        val favorites = db.labelDao().getLabels().first()
        val labelId = favorites.id
        val model = LabelItemViewModel(LabelItemDao().apply { database = db.labelItemDao() })

        model.saveLabelItems(listOf(createLabelItem(favorites, image(2)).apply { favorite = true }))

        val found = model.findLabelItem(favorites, image(2))!!
        assertEquals(2L, found.itemId)
        assertEquals(labelId, found.labelId)
        assertEquals("img2.jpg", found.title)
        assertNull(model.findLabelItem(favorites, image(3)))

        model.deleteLabelItem(found)
        assertNull(model.findLabelItem(favorites, image(2)))
        db.close()
    }
}

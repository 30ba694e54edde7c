package com.app.core.model

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ItemParcelTest {

    @Test
    fun itemsAndTypeCrossAnIntentUnchanged() {
        val item = Item(7, "clip", "clip.mp4", "3", true, "Movies", "1:05", 1, null, "", "Ann",
            "content://media/external/video/media/7", "thumb", "content://media/external/video/media/7", 2, 99L, "{}", null, 4)
        item.indexInList = 12
        val bundle = Bundle().apply {
            putParcelableArrayList("itemList", arrayListOf(item))
            putParcelable("type", Type.GALLERY_VIDEO_IN_BUCKET)
        }
        val parcel = Parcel.obtain()
        bundle.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = Item::class.java.classLoader }
        val copy = read.getParcelableArrayList<Item>("itemList")!![0]
        assertEquals(listOf<Any?>(7L, "clip", "clip.mp4", "3", true, "Movies", "1:05", 1, null, "Ann", "thumb", 2, 99L, "{}", null, 4, 12),
            listOf(copy.id, copy.name, copy.title, copy.sourceId, copy.favorite, copy.folderName, copy.duration, copy.type,
                copy.source, copy.description, copy.secondaryThumbnailImagePath, copy.labelId, copy.since, copy.json,
                copy.labelItemId, copy.sequenceId, copy.indexInList))
        assertEquals(Type.GALLERY_VIDEO_IN_BUCKET, read.getParcelable<Type>("type"))
    }
}

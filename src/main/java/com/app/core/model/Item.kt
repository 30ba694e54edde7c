package com.app.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One photo, video, song, group or label entry. type holds a Type ordinal. Positional order:
 * id, name, title, folder/source id, favorite, folder name, duration, type, source, size,
 * description (artist), primary and secondary thumbnail, path (uri), label id (count), since
 * (date added), json (extra), label item id, sequence id.
 */
class Item(
        @get:JvmName("id") var id: Long,
        var name: String?,
        var title: String? = "",
        folderId: String?,
        isSelected: Boolean,
        var folderName: String?,
        var duration: String?,
        @get:JvmName("type") var type: Int?,
        status: Int?,
        var size: String?,
        artist: String?,
        path: String?,
        thumbnail: String?,
        uri: String?,
        count: Int? = 1,
        dateAdded: Long? = 0,
        extra: String? = "",
        var labelItemId: Int? = null,
        var sequenceId: Int? = null
) : Parcelable {
    var sourceId: String? = folderId
    var favorite: Boolean = isSelected
    var source: Int? = status
    var description: String? = artist
    @get:JvmName("primaryThumbnailImagePath")
    var primaryThumbnailImagePath: String? = path
    var secondaryThumbnailImagePath: String? = thumbnail
    @get:JvmName("path")
    var path: String? = uri
    var labelId: Int? = count
    var since: Long? = dateAdded
    var json: String? = extra

    /** Getter forms that some callers use. */
    fun getId(): Long = id

    fun getType(): Int? = type

    fun getPath(): String? = path

    fun getPrimaryThumbnailImagePath(): String? = primaryThumbnailImagePath

    /** Position in the list the item was loaded into. */
    var indexInList: Int = 0

    /** The name of the list filter the item was picked under (music screen); not parcelled. */
    private var filterTypeName: String? = null

    fun setFilterType(name: String) {
        filterTypeName = name
    }

    val filterType: String?
        get() = filterTypeName

    /** Items built from the bundled sample lists (MediaItemSource). */
    constructor(
            id: Long,
            title: String,
            fileName: String,
            dateTaken: String,
            length: String = "",
            _type: Int,
            totalSongs: String = "",
            path: String,
            size: Int = 0
    ) : this(id, title, fileName, dateTaken, false, "", length, _type, 1, size.toString(), totalSongs, path, path, path)

    /** Placeholder rows such as the ad slots of a paged list. */
    constructor(
            id: Long,
            title: String,
            desc: String,
            page: String,
            type: Int
    ) : this(id, title, desc, page, false, "", "", type, 1, "", "", "", "", "")

    /** Items read back from a label source. */
    constructor(
            id: Int,
            label: String?,
            description: String?,
            type: Int?,
            source: Int?,
            urlValue: String?,
            poster: String?,
            path: String?,
            mediaUrl: String?,
            json: String?,
            timestamp: Long?
    ) : this(id.toLong(), label, label, urlValue, false, "", "", type, source, "", description, poster, mediaUrl, path, 1, timestamp, json)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(sourceId)
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeString(folderName)
        parcel.writeString(duration)
        parcel.writeValue(type)
        parcel.writeValue(source)
        parcel.writeString(size)
        parcel.writeString(description)
        parcel.writeString(primaryThumbnailImagePath)
        parcel.writeString(secondaryThumbnailImagePath)
        parcel.writeString(path)
        parcel.writeValue(labelId)
        parcel.writeValue(since)
        parcel.writeString(json)
        parcel.writeValue(labelItemId)
        parcel.writeValue(sequenceId)
        parcel.writeInt(indexInList)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            val loader = Item::class.java.classLoader
            return Item(
                    parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt() == 1, parcel.readString(), parcel.readString(),
                    parcel.readValue(loader) as Int?, parcel.readValue(loader) as Int?, parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readValue(loader) as Int?, parcel.readValue(loader) as Long?, parcel.readString(),
                    parcel.readValue(loader) as Int?, parcel.readValue(loader) as Int?
            ).apply { indexInList = parcel.readInt() }
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Item> = Creator()
    }
}

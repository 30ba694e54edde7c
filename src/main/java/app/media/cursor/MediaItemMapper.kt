/*
 * Converts the row a media cursor is positioned on into an Item, using one of several fixed column
 * layouts chosen by the integer type given at construction. Each branch reads its columns by name
 * and builds a content URI by appending a row id to a base URI. It then passes Item's constructor
 * that URI string together with constants that differ per branch. The mapper keeps no state other
 * than type, and the caller must position the cursor before each call. Subclasses call toItem and
 * then overwrite the returned Item's type field.
 */
package app.media.cursor

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import com.app.core.model.Item
import mapper.CursorMapper
import app.util.ListUtils

/**
 * Open so that subclasses can post-process the result. type values 0 to 7 select an explicit
 * branch, and every other value, including negative ones, falls through to the else layout.
 */
open class MediaItemMapper(val type: Int) : CursorMapper {
    override fun toItem(cursor: Cursor, uri: Uri): Item {
        return when (type) {
            0 -> {
                // getColumnIndex returns -1 when a column is missing, so the cursor's projection
                // must contain every column this branch reads.
                val itemFolderNameIndex: Int = cursor.getColumnIndex("bucket_display_name")
                val itemFolderIdIndex: Int = cursor.getColumnIndex("bucket_id")
                val itemFolderName = cursor.getString(itemFolderNameIndex)
                val itemFolderId = cursor.getLong(itemFolderIdIndex)
                val itemId = cursor.getLong(cursor.getColumnIndex("_id"))
                // For example, a base URI ending in /media with _id 42 yields a URI ending in
                // /media/42; the same string fills all three URI arguments.
                val externalContentUri =
                    ContentUris.withAppendedId(uri, itemId)
                // The Item is keyed by the bucket id rather than the row id, so every row of one
                // bucket produces an Item with the same first argument. This branch and branch 2
                // differ only in the constants "" versus "7" and 7 versus 8.
                Item(
                    itemFolderId,
                    itemFolderName,
                    "",
                    "",
                    false,
                    itemFolderName,
                    "",
                    7,
                    1,
                    "",
                    "",
                    externalContentUri.toString(),
                    externalContentUri.toString(),
                    externalContentUri.toString(),
                )
            }

            1 -> {
                val idIndex = cursor.getColumnIndex("_id")
                var itemName = cursor.getString(cursor.getColumnIndex("_display_name"))
                val itemId = cursor.getLong(idIndex)
                // Read as Int here, although branch 0 reads the same column as Long; the value is
                // passed as its decimal string.
                val itemFolderId = cursor.getInt(cursor.getColumnIndex("bucket_id"));
                // Strip the extension; names that are empty or start with a dot become "Unknown"
                if (itemName != null && itemName.length != 0) {
                    // indexOf finds the first dot, so "photo.jpg" becomes "photo" and "a.b.c"
                    // becomes "a". ".nomedia" has its dot at index 0 and becomes "Unknown", while
                    // "readme" has no dot and is left unchanged.
                    if (itemName.contains(".") && itemName.indexOf(".", 0) > 0) {
                        itemName = itemName.substring(0, itemName.indexOf(".", 0))
                    } else if (itemName.contains(".")) {
                        itemName = "Unknown"
                    }
                } else {
                    itemName = "Unknown"
                }
                val itemFolderName =
                    cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                val uri =
                    ContentUris.withAppendedId(uri, itemId)
                // The cleaned name fills both the second and third arguments. This call also
                // passes three trailing arguments that branches 0 and 2 leave at their defaults.
                Item(
                    itemId,
                    itemName,
                    itemName,
                    itemFolderId.toString(),
                    false,
                    itemFolderName,
                    "",
                    0,
                    1,
                    "",
                    "",
                    uri.toString(),
                    uri.toString(),
                    uri.toString(),
                    1,
                    0,
                    ""
                )
            }

            2 -> {
                val itemFolderNameIndex: Int = cursor.getColumnIndex("bucket_display_name")
                val itemFolderIdIndex: Int = cursor.getColumnIndex("bucket_id")
                val itemFolderName = cursor.getString(itemFolderNameIndex)
                val itemFolderId = cursor.getLong(itemFolderIdIndex)
                val itemId = cursor.getLong(cursor.getColumnIndex("_id"))
                val externalContentUri =
                    ContentUris.withAppendedId(uri, itemId)
                Item(
                    itemFolderId,
                    itemFolderName,
                    "",
                    "",
                    false,
                    itemFolderName,
                    "7",
                    8,
                    1,
                    "",
                    "",
                    externalContentUri.toString(),
                    externalContentUri.toString(),
                    externalContentUri.toString(),
                )
            }

            3 -> {
                val itemId = cursor.getLong(cursor.getColumnIndex("_id"));
                val itemName = cursor.getString(cursor.getColumnIndex("_display_name"))
                val itemFolderId =
                    cursor.getInt(cursor.getColumnIndex("bucket_id"));
                val itemFolderName =
                    cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                // date_added is passed unchanged as dateAdded, while the duration in milliseconds
                // goes through ListUtils.formatDuration before it is stored.
                val itemDate = cursor.getLong(cursor.getColumnIndex("date_added"));
                val itemDurationInMilliSecond =
                    cursor.getLong(cursor.getColumnIndex("duration"));
                val itemDuration = ListUtils.formatDuration(itemDurationInMilliSecond);
                val uri: Uri =
                    ContentUris.withAppendedId(uri, itemId)
                // The third constructor argument keeps its default value
                Item(
                    itemId,
                    ListUtils.cleanName(itemName),
                    folderId = itemFolderId.toString(),
                    isSelected = false,
                    folderName = itemFolderName,
                    duration = itemDuration,
                    type = 1,
                    status = 1,
                    size = "",
                    artist = "",
                    path = uri.toString(),
                    thumbnail = uri.toString(),
                    uri = uri.toString(),
                    count = 1,
                    dateAdded = itemDate,
                    extra = ""
                )
            }

            // The album art URI is built from a fixed base and ignores the uri parameter.
            4 -> {
                val idClm = cursor.getColumnIndex("_id")
                val albumClm = cursor.getColumnIndex("album")
                // The numsongs column is read into artistClm, and its string value is passed as
                // the eleventh constructor argument.
                val artistClm = cursor.getColumnIndex("numsongs")
                val id = cursor.getLong(idClm)
                val album = cursor.getString(albumClm)
                val artist = cursor.getString(artistClm)
                val uri: Uri = ContentUris.withAppendedId(
                    Uri.parse("content://media/external/audio/albumart"), id
                )
                Item(id, album, id.toString(), "", false, "", "", 3, 1, "", artist, uri.toString(), uri.toString(), uri.toString(), 1, 0, "")
            }

            5 -> {
                val idClm = cursor.getColumnIndex("_id")
                val artistIdClm = cursor.getColumnIndex("artist_id")
                val artistClm = cursor.getColumnIndex("artist")
                // The Item's id and third argument come from artist_id, while the URI appends the
                // row's _id, so the two ids may differ.
                val id = cursor.getLong(artistIdClm)
                val artistId = id
                val artist = cursor.getString(artistClm)
                val uri: Uri =
                    ContentUris.withAppendedId(uri, cursor.getLong(idClm))
                Item(id, artist, artistId.toString(), "", false, "", "", 4, 1, "", "", uri.toString(), uri.toString(), uri.toString(), 0, 0, "")
            }

            // Branches 6 and 7 are identical except for the eighth constructor argument (5 versus
            // 6). Both apply the same extension-stripping rule as branch 1.
            6 -> {
                val idClm = cursor.getColumnIndex("_id")
                val nameClm = cursor.getColumnIndex("name")
                val id = cursor.getLong(idClm)
                var name = cursor.getString(nameClm)
                if (name != null && name.length != 0) {
                    if (name.contains(".") && name.indexOf(".", 0) > 0) {
                        name = name.substring(0, name.indexOf(".", 0))
                    } else if (name.contains(".")) {
                        name = "Unknown"
                    }
                } else {
                    name = "Unknown"
                }
                val uri: Uri =
                    ContentUris.withAppendedId(uri, cursor.getLong(idClm))
                // The twelfth and thirteenth arguments are left empty here; only the fourteenth
                // receives the URI.
                Item(id, name, name, "", false, "", "", 5, 1, "", "", "", "", uri.toString(), 1, 0, "")
            }

            7 -> {
                val idClm = cursor.getColumnIndex("_id")
                val nameClm = cursor.getColumnIndex("name")
                val id = cursor.getLong(idClm)
                var name = cursor.getString(nameClm)
                if (name != null && name.length != 0) {
                    if (name.contains(".") && name.indexOf(".", 0) > 0) {
                        name = name.substring(0, name.indexOf(".", 0))
                    } else if (name.contains(".")) {
                        name = "Unknown"
                    }
                } else {
                    name = "Unknown"
                }
                val uri: Uri =
                    ContentUris.withAppendedId(uri, cursor.getLong(idClm))
                Item(id, name, name, "", false, "", "", 6, 1, "", "", "", "", uri.toString(), 1, 0, "")
            }

            else -> {
                val idClm = cursor.getColumnIndex("_id")
                // _display_name goes through ListUtils.cleanName into the second argument, and the
                // raw title column fills the third.
                val titleClm = cursor.getColumnIndex("_display_name")
                val displayClm = cursor.getColumnIndex("title")
                val durationClm = cursor.getColumnIndex("duration")
                val id = cursor.getLong(idClm)
                val title = cursor.getString(titleClm)
                val display = cursor.getString(displayClm)
                val duration = cursor.getLong(durationClm)
                val artist = cursor.getString(cursor.getColumnIndex("artist"))
                // The raw millisecond duration is formatted as in branch 3 and passed as the
                // seventh argument.
                val formattedDuration = ListUtils.formatDuration(duration)
                val uri: Uri =
                    ContentUris.withAppendedId(uri, cursor.getLong(idClm))
                Item(id, ListUtils.cleanName(title), display, "", false, "", formattedDuration, 2, 1, "", artist, uri.toString(), uri.toString(), uri.toString(), 1, 0, "")
            }
        }
    }
}

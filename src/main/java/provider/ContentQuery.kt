package provider

import android.database.Cursor
import android.net.Uri

/** Queries one content provider through a held client; close releases the client. */
interface ContentQuery {
    fun queryProvider(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor?

    fun close()
}

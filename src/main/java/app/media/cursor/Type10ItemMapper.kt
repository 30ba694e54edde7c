/*
 * Runs the MediaItemMapper branch selected by type, then overwrites the resulting Item's type
 * field with 10.
 */
package app.media.cursor

import android.database.Cursor
import android.net.Uri
import com.app.core.model.Item

class Type10ItemMapper(type: Int) : MediaItemMapper(type) {
    override fun toItem(cursor: Cursor, uri: Uri): Item {
        val item = super.toItem(cursor, uri)
        item.type = 10
        return item
    }
}

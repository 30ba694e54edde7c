package mapper

import android.database.Cursor
import android.net.Uri
import com.app.core.model.Item

/**
 * Turns the cursor's current row into an Item; an implementation overrides one of the two names.
 */
interface CursorMapper {
    fun toItem(cursor: Cursor, uri: Uri): Item = map(cursor, uri)

    fun map(cursor: Cursor, uri: Uri): Item = toItem(cursor, uri)
}

/*
 * Returns an unbuilt Room builder for the given database class and file name, for callers to
 * configure.
 */
package dbutil

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/** Builders of the app's Room databases. */
object DatabaseFactory {
    @JvmStatic
    fun <T : RoomDatabase> builder(context: Context, klass: Class<T>, name: String): RoomDatabase.Builder<T> =
        Room.databaseBuilder(context, klass, name)
}

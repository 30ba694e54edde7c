/*
 * Copies labels and their cast items from an external SQLite file into the app's Room database.
 * onHandleIntent opens the file named by the "Path" extra and reads every Label row. It makes sure
 * each label name exists in Room, then turns that label's CastItem rows into Item objects and
 * passes them with the Room label to AddLabelUseCase. Both databases are closed in a finally
 * block, then the external database folder is renamed to an archive folder. Only a successful
 * rename sends the "synced" broadcast and the finished event, while an open failure sends
 * "notSynced" and returns.
 */
package com.app.chromecast.service

import android.app.IntentService
import android.content.Intent
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import com.app.core.log.UniversalEventUseCase
import com.app.core.model.FacebookPost
import com.app.core.model.Item
import com.app.core.util.Logger
import com.app.core.util.StringUtils
import com.app.label.database.AppDatabase
import app.label.model.Label
import com.app.label.usecase.AddLabelUseCase
import com.google.gson.Gson
import injection.ServiceInjectorHolder
import java.io.File
import javax.inject.Inject

/**
 * IntentService handles queued intents one at a time on a worker thread named by the constructor
 * argument.
 */
class LabelsSyncService : IntentService("labelservice") {

    @Inject
    lateinit var addLabelUseCase: AddLabelUseCase

    @Inject
    lateinit var universalEventUseCase: UniversalEventUseCase

    private lateinit var database: SQLiteDatabase
    /**
     * Set only by the folder rename at the end of onHandleIntent, and it decides whether success
     * is reported.
     */
    private var isRenamedSuccessful = false

    override fun onCreate() {
        (application as ServiceInjectorHolder).dispatchingServiceInjector.inject(this)
        super.onCreate()
    }

    override fun onHandleIntent(intent: Intent?) {
        // A null intent or a missing "Path" extra throws here, before any broadcast or event is
        // sent.
        val databasePath = intent?.getStringExtra("Path") ?: throw NullPointerException()
        try {
            database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE)
        } catch (e: SQLException) {
            e.printStackTrace()
            // The failure broadcast carries action "Data update", message "notSynced" and the
            // exception text.
            val broadcastIntent = Intent()
            broadcastIntent.action = "Data update"
            broadcastIntent.putExtra("broadcastMessage", "notSynced")
            broadcastIntent.putExtra("Exception", e.message)
            val broadcaster = LocalBroadcastManager
                    .getInstance(applicationContext)
            // Delivers the broadcast on this thread when a receiver matches.
            broadcaster.sendBroadcastSync(broadcastIntent)
            universalEventUseCase("label_sync_failed")
            return
        }
        this.database = database
        universalEventUseCase("label_sync_started")
        val appDatabase = Room.databaseBuilder(applicationContext, AppDatabase::class.java, "AppDb").build()
        try {
        val labels = arrayListOf<Label>()
        if (database.isOpen) {
            val cursor = database.rawQuery("SELECT * FROM Label", null)
            if (cursor.moveToFirst()) {
                do {
                    val label = Label()
                    label.labelId = cursor.getInt(cursor.getColumnIndex("id"))
                    label.label = cursor.getString(cursor.getColumnIndex("name"))
                    label.parentLabelId = cursor.getInt(cursor.getColumnIndex("parent_label_id"))
                    // The "reserved" column is stored as the label type.
                    label.type = cursor.getInt(cursor.getColumnIndex("reserved"))
                    labels.add(label)
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
        Logger.debug(TAG, "Start: found labels(${labels.size})")

        // A label with a null name throws here, which ends the sync, but the finally block still
        // closes both databases.
        for (label in labels) {
            val labelSql = label.label
            var assetLabel = appDatabase.labelDao().findByName(labelSql ?: throw NullPointerException())
            // An unknown name is inserted as a new row and then read back, so assetLabel is the
            // stored Room row.
            if (assetLabel == null) {
                val label_item = Label()
                label_item.label = label.label
                label_item.parentId = label.parentId
                label_item.type = label.type
                appDatabase.labelDao().insert(label_item)
                assetLabel = appDatabase.labelDao().findByName(label.label ?: throw NullPointerException()) ?: throw NullPointerException()
            }

            val labelId = label.labelId
            val items = arrayListOf<Item>()
            // labelId is an Int, so only a number is interpolated into the query.
            val query = "SELECT * FROM CastItem where label = $labelId"

            val cursor = database.rawQuery(query, null)
            try {
            if (cursor.moveToFirst()) {
                do {
                    val sourceType = cursor.getInt(cursor.getColumnIndex("source"))
                    val json = cursor.getString(cursor.getColumnIndex("json"))
                    var path = ""
                    var mediaUrl: String? = ""
                    // Source 1 uses the path column as both poster and media URL. For source 4 the
                    // JSON is read as a FacebookPost: a "photo" uses full_picture for both values,
                    // and a "video" uses full_picture as poster and its source as media URL. Any
                    // other source, post type or unparsable JSON leaves both as empty strings.
                    when (sourceType) {
                        1 -> {
                            path = cursor.getString(cursor.getColumnIndex("path"))
                            mediaUrl = path
                        }
                        4 -> {
                            val facebookPost: FacebookPost? = try {
                                Gson().fromJson(json, FacebookPost::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            when (facebookPost?.type) {
                                "photo" -> {
                                    path = facebookPost?.full_picture ?: ""
                                    mediaUrl = path
                                }
                                "video" -> {
                                    path = facebookPost?.full_picture ?: ""
                                    mediaUrl = facebookPost?.source
                                }
                            }
                        }
                    }
                    val id = cursor.getInt(cursor.getColumnIndex("id"))
                    val title = cursor.getString(cursor.getColumnIndex("title")).let { StringUtils.normalize(it) }
                    val description = cursor.getString(cursor.getColumnIndex("description"))
                    val type = cursor.getInt(cursor.getColumnIndex("type"))
                    // The same "source" column read as an integer above is kept here as a string
                    // in urlValue.
                    val urlValue = cursor.getString(cursor.getColumnIndex("source"))
                    val since = cursor.getLong(cursor.getColumnIndex("since"))
                    items.add(Item(
                            id = id,
                            label = title,
                            description = description,
                            type = type,
                            source = sourceType,
                            urlValue = urlValue,
                            poster = path,
                            path = path,
                            mediaUrl = mediaUrl,
                            json = json,
                            timestamp = since
                    ))

                } while (cursor.moveToNext())
            }
            } finally {
                cursor.close()
            }

            // Called once per label, even when it has no items, with the Room label as the only
            // element of the list.
            addLabelUseCase(items, listOf(assetLabel))

            Logger.debug(TAG, "name: ${label.label} has items: ${items.size}")
        }

        Logger.debug(TAG, "End")
        } finally {
        // The file database is closed only if still open, and the Room database is always closed.
        if (database.isOpen) {
            if (database.isOpen)
                database.close()

        }
        appDatabase.close()
        }
        // Runs only when the sync finished without an exception, and the whole database folder is
        // moved to the archive path.
        val path = android.os.Environment.getExternalStorageDirectory().absolutePath + "/anycast/database/"
        val dir = File(path)
        val to = android.os.Environment.getExternalStorageDirectory().absolutePath + "/anycast/archive"
        isRenamedSuccessful = dir.renameTo(File(to))
        if (isRenamedSuccessful) {
            // The incoming intent is reused as the broadcast and sent asynchronously, and a failed
            // rename sends nothing.
            intent!!.putExtra("broadcastMessage", "synced")
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
            universalEventUseCase("label_sync_finished")
        }


    }

    companion object {
        private val TAG = "DATA1"
    }

}

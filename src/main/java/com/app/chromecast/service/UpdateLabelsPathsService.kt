/*
 * Runs a foreground service that converts stored label item paths into MediaStore content URIs.
 * onCreate injects the repositories, then shows the foreground notification that the worker later
 * updates, so it must run before onStartCommand starts the runnable. The runnable gathers the
 * items of every label and converts only those whose path lacks a content scheme. It reports
 * progress through the notification and local broadcasts with action "updateLabelPaths", whose
 * "update labelItems Path" value marks stage 1 (start with total), 2 (per converted item) or 3
 * (finished). The service stops itself when the runnable ends.
 */
package com.app.chromecast.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.MediaStore

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.label.model.Label
import com.app.label.model.LabelItem
import com.app.label.repository.LabelItemRepository
import com.app.label.repository.LabelRepository
import com.app.label.usecase.AddLabelUseCase
import com.app.R

import injection.ServiceInjectorHolder

import javax.inject.Inject

class UpdateLabelsPathsService : Service() {

    @Inject
    lateinit var labelRepository: LabelRepository

    @Inject
    lateinit var labelItemRepository: LabelItemRepository

    @Inject
    lateinit var addLabelUseCase: AddLabelUseCase

    lateinit var broadcaster: LocalBroadcastManager

    /**
     * Injection must come first because the runnable reads the injected repositories; the channel
     * is created before startForeground because API 26+ needs a channel whose id matches the
     * builder's "Channel_01".
     */
    override fun onCreate() {
        (application as ServiceInjectorHolder).dispatchingServiceInjector.inject(this)
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationBuilder = NotificationCompat.Builder(applicationContext, "Channel_01")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("Channel_01", "Channel_Media", NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(channel)
        }
        notification = notificationBuilder.build()
        super.onCreate()
        startForeground(2019, notification)

        // Re-notifying with the same id 2019 replaces the foreground notification, here with an
        // indeterminate bar until conversion begins.
        notificationBuilder.setProgress(100, 0, true)
        notificationBuilder.setOngoing(true)
        notificationBuilder.setSmallIcon(R.drawable.logo)
        notificationBuilder.setContentTitle("calculating..")
        notification = notificationBuilder.build()
        notificationManager.notify(2019, notification)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Each start command launches a separate thread running the same runnable.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Thread(runnable).start()
        return super.onStartCommand(intent, flags, startId)
    }

    private lateinit var notification: Notification

    private lateinit var notificationBuilder: NotificationCompat.Builder

    private lateinit var notificationManager: NotificationManager


    private val runnable: Runnable = Runnable {

        // The broadcaster is set here, so it exists only once a worker thread has begun.
        broadcaster = LocalBroadcastManager.getInstance(applicationContext)

        val labels: List<Label> = labelRepository.labelDao.getLabels()
        val labelItems: MutableList<LabelItem> = mutableListOf()

        for (label in labels) {
            labelItems.addAll(labelItemRepository.labelItemDao.getLabelItemsForLabel(label.id))
        }


        val bundleUpdateLabelItemsPaths = Bundle()
        val intentUpdateLabelItemsPaths = Intent()
        // Only items still stored as file paths need converting to content URIs
        if (labelItems.any { Uri.parse(it.path).scheme != "content" }) {

            // The total counts every item, including ones already stored as content URIs, so with
            // 10 items of which 3 need converting the processed count ends at 3 of 10.
            bundleUpdateLabelItemsPaths.putInt("update labelItems Path", 1)
            bundleUpdateLabelItemsPaths.putInt(
                "keyUpdateLabelItemsPathsCount",
                labelItems.size
            )
            intentUpdateLabelItemsPaths.action = "updateLabelPaths"
            intentUpdateLabelItemsPaths.putExtras(bundleUpdateLabelItemsPaths)
            // A copy is sent because the same intent and bundle are mutated and reused for later
            // stages.
            broadcaster.sendBroadcast(Intent(intentUpdateLabelItemsPaths))



            Thread.sleep(1500)

            var labelItemIndex = 0
            for (labelItem in labelItems) {
                val contentUri = Uri.parse(labelItem.path)
                if (contentUri.scheme != "content") {
                    val applicationContext = applicationContext
                    val realPath = labelItem.path!!

                    // Paths not indexed by MediaStore are skipped, keep their old value and do not
                    // advance the counter.
                    val uri = getContentUri(applicationContext, realPath) ?: continue

                    // All three fields receive the same content URI string.
                    labelItem.mediaUri = "$uri"
                    labelItem.uri = "$uri"
                    labelItem.path = "$uri"

                    // Counts only converted items; the notification text becomes, for example, "3
                    // of 10".
                    labelItemIndex++
                    bundleUpdateLabelItemsPaths.putInt("update labelItems Path", 2)
                    bundleUpdateLabelItemsPaths.putInt(
                        "keyUpdateLabelItemsPathsProcessedCount", labelItemIndex
                    )

                    val textToDisplay = "$labelItemIndex" + " of ${labelItems.size}"

                    // Switches the bar to determinate, with the full item count as the maximum.
                    notificationBuilder.setProgress(labelItems.size, labelItemIndex, false)
                    notificationBuilder.setOngoing(false)
                    notificationBuilder.setContentTitle("Syncing Files")
                    notificationBuilder.setSmallIcon(R.drawable.logo)
                    notificationBuilder.setContentText(textToDisplay)
                    notification = notificationBuilder.build()
                    notificationManager.notify(2019, notification)

                    intentUpdateLabelItemsPaths.putExtras(bundleUpdateLabelItemsPaths)
                    broadcaster.sendBroadcast(Intent(intentUpdateLabelItemsPaths))
                }
            }

            // Writes back the whole list, unchanged items included.
            labelItemRepository.labelItemDao.update((labelItems))

            // The final broadcast still carries the last processed count from the bundle.
            bundleUpdateLabelItemsPaths.putInt("update labelItems Path", 3)
            intentUpdateLabelItemsPaths.putExtras(bundleUpdateLabelItemsPaths)
            broadcaster.sendBroadcast(intentUpdateLabelItemsPaths)
        }
        // Reached in both branches, so when nothing needs converting the service stops without
        // sending any broadcast.
        stopForeground(true)
        stopSelf()
    }

    // Looks up the MediaStore content URI of a file by its path, or null if it is not indexed
    fun getContentUri(context: Context, path: String): Uri? {
        // Matches the "_data" column of the external files table against the exact path string.
        val contentUri = MediaStore.Files.getContentUri("external")
        val cursor = context.contentResolver.query(
            contentUri,
            arrayOf("_data", "_id"),
            "_data=? ",
            arrayOf(path),
            null
        )
        return if (cursor != null && cursor.moveToFirst()) {
            // Builds the item URI by appending the row id as the last path segment, e.g. id 42
            // gives the files URI followed by "/42".
            val id = cursor.getInt(cursor.getColumnIndex("_id"))
            cursor.close()
            Uri.withAppendedPath(contentUri, "" + id)
        } else {
            cursor?.close()
            null
        }
    }
}

/*
 * Runs a started foreground service that drives casting through a CastQueuePlayer and shows
 * playback in a media-style notification. onCreate checks that the application implements
 * ServiceInjectorHolder, starts the shared streaming server on an IO coroutine and gets the
 * NotificationManager. onStartCommand then acts on the intent's action. CAST and PLAY build a
 * notification state from the first item, go foreground and hand the items to the player. PAUSE
 * and RESUME_PLAY control either the player's image path or the remote media client, then repost
 * the last state with the paused flag flipped. The notification's buttons send their actions back
 * to this same service, and mLastState holds the state that is shown.
 */
package com.app.chromecast.service

import androidx.core.app.NotificationCompat
import app.analytics2.PlayLogger
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.widget.Toast
import callback.CastModule
import app.cast.queue.CallbackItemsSubmitter
import app.cast.queue.CastQueuePlayer
import com.app.R
import com.app.REApplication
import com.app.core.model.Item
import com.app.queue.QueueActivity
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.internal.Preconditions
import app.notification.ApiCompat
import com.app.core.server.MediaStreamingServer
import app.server.ServerStartCoroutine
import injection.ServiceInjectorHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mapper.MediaInfoMapper
import playback.CastNotificationState
import java.util.ArrayList

class ChromeCastService : Service() {
    companion object {
        /**
         * Shared by the whole process. It is set in onCreate and on every onStartCommand, and
         * cleared in stopCasting, which uses it to avoid stopping twice.
         */
        var isRunning = false
    }

    /**
     * Neither this field nor player is assigned in this class; reading either before it is set
     * throws UninitializedPropertyAccessException.
     */
    lateinit var playEventUseCase: PlayLogger
    lateinit var player: CastQueuePlayer
    lateinit var notificationManager: NotificationManager
    /**
     * Rebuilt by every updateNotification call and read by postNotification and startForeground,
     * so it always matches the latest state passed in.
     */
    lateinit var notification: Notification
    /**
     * PAUSE and RESUME_PLAY copy this state to build the next one; when it is null they change
     * nothing in the notification.
     */
    var mLastState: CastNotificationState? = null

    /** The last posted state, as the player-state handler names it. */
    var playbackState: CastNotificationState?
        get() = mLastState
        set(value) {
            mLastState = value
        }
    /**
     * Handed to the player with the play2 and playAll2 calls in onStartCommand.
     */
    val mediaCallback: CastModule = CastModule(this, 1)
    /**
     * Acts only while isRunning is true, so a repeated CLOSE does not call stopSelf again;
     * stopForeground(true) also removes the foreground notification.
     */
    fun stopCasting() {
        if (isRunning) {
            stopForeground(true)
            stopSelf()
            isRunning = false
        }
    }

    /**
     * Each button's tap restarts this service with the given action, so it arrives in
     * onStartCommand. Every button uses request code 19, but the actions differ, so each gets its
     * own PendingIntent; FLAG_UPDATE_CURRENT refreshes an existing one instead of creating a
     * duplicate.
     */
    fun createActionIntent(action: String): PendingIntent {
        return PendingIntent
            .getService(
                applicationContext, 19,
                Intent(action, null, this, ChromeCastService::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Builds the notification without posting it, so callers must follow with notify or
     * startForeground. Example: hasPrevious=false, isPaused=true, hasNext=true gives a greyed
     * Previous, a Play button and an active Next.
     */
    fun updateNotification(state: CastNotificationState) {
        mLastState = state
        val action1: NotificationCompat.Action
        action1 =
            if (!state.hasPrevious) { // skip prev enabled or disabled
                NotificationCompat.Action(
                    R.drawable.ic_skip_prev_disable,
                    "Previous",
                    createActionIntent("com.app.action.PREVIOUS.DISABLE")
                )
            } else {
                NotificationCompat.Action(
                    R.drawable.ic_skip_prev,
                    "Previous",
                    createActionIntent("com.app.action.PREVIOUS")
                )
            }
        val action2: NotificationCompat.Action
        action2 =
            if (state.isPaused) {// true means paused
                // A paused state offers Play, which sends RESUME_PLAY; a playing state offers
                // Pause.
                NotificationCompat.Action(R.drawable.ic_play, "Play", createActionIntent("com.app.action.RESUME_PLAY"))
            } else {
                NotificationCompat.Action(
                    R.drawable.ic_pause, "Pause", createActionIntent("com.app.action.PAUSE")
                )
            }
        val action3: NotificationCompat.Action
        action3 = if (!state.hasNext) { // skip next enabled or disabled
            NotificationCompat.Action(
                R.drawable.ic_skip_next_disable,
                "Next",
                createActionIntent("com.app.action.NEXT.DISABLE")
            )
        } else {
            NotificationCompat.Action(
                R.drawable.ic_skip_next,
                "Next",
                createActionIntent("com.app.action.NEXT")
            )
        }
        // Cancel sends CLOSE, which stops casting, removes notification 2019 and stops the
        // service.
        val closeAction = NotificationCompat.Action(
            R.drawable.ic_close, "Cancel", createActionIntent("com.app.action.CLOSE")
        )
        val openQueueActivityIntent = Intent(applicationContext, QueueActivity::class.java)
        // Tapping the notification body opens QueueActivity. CLEAR_TOP with SINGLE_TOP reuses an
        // instance that is already on top instead of stacking a new one, and the extra marks that
        // the launch came from the notification.
        openQueueActivityIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        openQueueActivityIntent.putExtra("activityStartFrom", "notification")
        // Also uses request code 19, but as an activity PendingIntent it stays separate from the
        // service ones.
        val intent = PendingIntent.getActivity(
            applicationContext, 19,
            openQueueActivityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        // From Android O on, a notification is shown only if its channel exists, which the block
        // below takes care of.
        val builder = NotificationCompat.Builder(applicationContext, "Channel_01")
        builder.setContentTitle(state.title)
        builder.setContentText(state.subtitle)
        builder.setSmallIcon(R.drawable.ic_cast_stream_on)
        builder.addAction(action1)
        builder.addAction(action2)
        builder.addAction(action3)
        builder.addAction(closeAction)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setContentIntent(intent)
        builder.setPriority(NotificationCompat.PRIORITY_LOW)
        val s = androidx.media.app.NotificationCompat.MediaStyle()
        // The compact view shows the first three actions in the order they were added (previous,
        // play/pause, next); Cancel appears only when expanded.
        s.setShowActionsInCompactView(0, 1, 2)
        builder.setStyle(s)
        // Channels exist only from API 26. Creating a channel again with an existing id does not
        // add a second one, so running this on every update is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiCompat.doNothing()
            val channel = ApiCompat.createMediaChannel()
            notificationManager.createNotificationChannel(channel)
        }
        notification = builder.build()
    }

    /**
     * Uses id 2019, the same id startForeground uses, so each post replaces the foreground
     * notification in place.
     */
    fun postNotification(state: CastNotificationState) {
        updateNotification(state)
        notificationManager.notify(2019, notification)
    }

    /**
     * Fails fast with a RuntimeException unless the application implements ServiceInjectorHolder,
     * then casts it to REApplication to reach serviceInjector; the injector call runs before
     * super.onCreate.
     */
    override fun onCreate() {
        if (application !is ServiceInjectorHolder) {
            throw RuntimeException(
                application.javaClass.canonicalName
                        + " does not implement "
                        + ServiceInjectorHolder::class.java.canonicalName
            )
        }
        val injector = (application as REApplication).serviceInjector
        injector.n(this)
        super.onCreate()
        //  for cast streaming
        val context = application
        // The streaming server is a process-wide singleton that is created once, the first time
        // the service is created.
        if (MediaStreamingServer.instance == null) {
            MediaStreamingServer.instance = MediaStreamingServer(context)
        }
        val server = MediaStreamingServer.instance as MediaStreamingServer
        // Each onCreate starts the server again on Dispatchers.IO inside the server's own scope,
        // so startup never blocks the main thread.
        server.scope.launch(Dispatchers.IO, block = ServerStartCoroutine(server))
        // for cast streaming end
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        isRunning = true
    }


    /**
     * Every path returns START_STICKY, so the system may restart the service with a null intent. A
     * null intent or action does nothing except set isRunning.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        isRunning = true
        val action: String?

        action = intent?.action
        if (action != null) {
            val mediaIntentReceiver = mediaCallback
            when (action) {
                "com.app.action.PAUSE" -> {
                    val item_: MediaQueueItem? = player.currentItem
                    // A content type starting with "image" (case-sensitive) selects the player's
                    // own image path. A null item, media or content type makes isImage null, so
                    // the remote client path is used.
                    val isImage =
                        item_?.media?.contentType?.let { it.startsWith("image", false) }

                    // look out for image casting or normal cast based of content start
                    if (isImage == true) {
                        player.pause()
                    } else {
                        // cc pause code
                        val device_ = player
                        val session = device_.castSession
                        var castSession: RemoteMediaClient? = null
                        if (session != null) {
                            val client = session.remoteMediaClient
                            if (client != null) {
                                // Throws if called off the main thread; onStartCommand runs on the
                                // main thread.
                                Preconditions.checkMainThread("Must be called from the main thread.")
                                // A client is used only when it has a media session; otherwise no
                                // pause request is sent, but the notification still switches to
                                // paused below.
                                if (client.hasMediaSession()) {
                                    castSession = client
                                }
                            }
                        }
                        castSession?.pause()
                        Log.d("onCCPlayerStatus", "Request Pause")
                    }
                    val oldState: CastNotificationState? = mLastState
                    if (oldState != null) {
                        // Copies the last state with isPaused set to true and an empty string as
                        // the fifth argument, keeping id, texts and the next and previous flags.
                        val state = CastNotificationState(
                            oldState.id, oldState.title, oldState.subtitle,
                            oldState.details, "", true,
                            oldState.hasPrevious, oldState.hasNext
                        )
                        postNotification(state)
                    }
                }
                "com.app.action.RESUME_PLAY" -> {
                    val item_: MediaQueueItem? = player.currentItem
                    val isImage =
                        item_?.media?.contentType?.let { it.startsWith("image", false) }

                    // look out for image casting or normal cast based of content start
                    if (isImage == true) {
                        // Image casting is restarted by the player itself rather than through the
                        // remote media client.
                        player.startImageCasting()
                    } else {
                        val device_ = player
                        val session = device_.castSession
                        var castSession: RemoteMediaClient? = null
                        if (session != null) {
                            val client = session.remoteMediaClient
                            if (client != null) {
                                Preconditions.checkMainThread("Must be called from the main thread.")
                                if (client.hasMediaSession()) {
                                    castSession = client
                                }
                            }
                        }
                        // play is sent only when a client with a media session was found;
                        // otherwise only the notification switches to playing.
                        if (castSession != null) {
                            Preconditions.checkMainThread("Must be called from the main thread.")
                            castSession.play()
                        }
                        Log.i("onCCPlayerStatus", "Request Play/Resume")
                    }
                    // look out for image casting or normal cast based of content end
                    val oldState: CastNotificationState? = mLastState
                    if (oldState != null) {
                        // Same copy as in PAUSE but with isPaused false, so the notification shows
                        // the Pause button again.
                        val state = CastNotificationState(
                            oldState.id, oldState.title, oldState.subtitle,
                            oldState.details, "", false,
                            oldState.hasPrevious, oldState.hasNext
                        )
                        postNotification(state)
                    }
                }
                "com.app.action.CLOSE" -> {
                    // The player is stopped first, then notification 2019 is cancelled and the
                    // service is stopped.
                    player.stopCasting(0, true)
                    // hide notification if any
                    notificationManager.cancel(2019)
                    // stop service
                    stopCasting()
                }
                "com.app.action.PREVIOUS" -> player.previous()
                "com.app.action.NEXT" -> player.next()
                "com.app.action.PLAY_NOW" -> {
                    // The items travel as a parcelable ArrayList under the key "Item". One item
                    // goes to play2 and several go to playAll2.
                    val extras = intent?.extras
                    val array: ArrayList<Item>? =
                        extras?.getParcelableArrayList("Item")
                    val items: List<Item>? = array
                    if (items != null) {
                        val item = items[0]
                        if (items.size == 1) {
                            player.play2(
                                item,
                                mediaIntentReceiver
                            )
                        } else {
                            player.playAll2(
                                items, mediaIntentReceiver
                            )
                        }
                    }
                }
                "com.app.action.ADD" -> {
                    val extras = intent?.extras
                    val array: ArrayList<Item>? =
                        extras?.getParcelableArrayList("Item")
                    val items: List<Item>? = array
                    if (items != null) {
                        val castPlayer = player
                        val queueItems = ArrayList<MediaQueueItem>()
                        // Works on a copy so removeUnsupported can drop entries while the original
                        // list keeps its size for the comparison below.
                        val playableItems: ArrayList<Item> = ArrayList(items)
                        // drops the items that cannot be cast
                        castPlayer.removeUnsupported(playableItems)
                        val appContext = castPlayer.application
                        // If any item was dropped, nothing is queued at all; only a toast is
                        // shown. Example: 5 items with 1 unsupported leaves 4, which differs from
                        // 5, so the whole add is abandoned.
                        if (playableItems.size != items.size) {
                            Toast.makeText(appContext, appContext.getString(R.string.too_many_cast_items_string), Toast.LENGTH_LONG).show()
                        } else {
                            for (item in playableItems) {
                                // An item that yields no MediaInfo is reported and skipped, while
                                // the other items still go into the queue.
                                if (MediaInfoMapper.toMediaInfo(appContext, item) == null) {
                                    castPlayer.reportInvalidItem(item, null, "addAll()")
                                    continue
                                }
                                val info: MediaInfo? = MediaInfoMapper.toMediaInfo(appContext, item)
                                val queueItem: MediaQueueItem?
                                if (info != null) {
                                    // autoplay, 20 s preload, start at 0
                                    val itemBuilder = MediaQueueItem.Builder(info)
                                    itemBuilder.setAutoplay(true)
                                    if (20.0.isNaN()) {
                                        throw IllegalArgumentException("preloadTime cannot be negative or NaN.")
                                    }
                                    itemBuilder.setPreloadTime(20.0)
                                    itemBuilder.setStartTime(0.0)
                                    queueItem = itemBuilder.build()
                                } else {
                                    queueItem = null
                                }
                                if (queueItem != null) {
                                    queueItems.add(queueItem)
                                }
                            }
                            // starts the coroutine that adds the queue items
                            GlobalScope.launch(Dispatchers.Main) {
                                // Both the built queue items and the filtered Item list go to the
                                // submitter, which runs on the main dispatcher.
                                CallbackItemsSubmitter(castPlayer, queueItems, playableItems, null)()
                            }
                        }
                    }
                }
                "com.app.action.CAST" -> {
                    // get item from intent
                    val extras = intent?.extras
                    val array: ArrayList<Item>? =
                        extras?.getParcelableArrayList("Item")
                    val items = array
                    if (items == null) {
                        // Without an item list the action returns early, with no notification and
                        // no playback.
                        return START_STICKY
                    } else {

                        // build the notification state for the item
                        val state = player.buildNotificationForItem(items[0])
                        if (state == null) {
                            return START_STICKY
                        } else {

                            // a few states are considered to log play event
                            val oldState = mLastState
                            val state2 = state
                            // A play is logged when there is no earlier state or when the id,
                            // hasPrevious, hasNext or isPaused differs from it. Example: casting
                            // the same id again with the same flags logs nothing.
                            if (oldState == null || state2.id != oldState.id
                                || state.hasPrevious != oldState.hasPrevious
                                || state.hasNext != oldState.hasNext
                                || state.isPaused != oldState.isPaused
                            ) {
                                // this is for play log event
                                playEventUseCase.logPlay(
                                    state.id,
                                    state.eventLabel,
                                    state.subtitle,
                                    Bundle()
                                )
                                mLastState = state
                            }

                            // build notification as state is ready to display now
                            updateNotification(state)
                            // make foreground service
                            startForeground(
                                2019,
                                notification
                            )
                            // Only the first item is played, even when the intent carries several.
                            player.play2(
                                items[0],
                                mediaCallback
                            )
                        }
                    }
                }
                "com.app.action.PLAY" -> {
                    // get item from intent
                    val extras = intent?.extras
                    val array: ArrayList<Item>? =
                        extras?.getParcelableArrayList("Item")
                    val items = array
                    if (items == null) {
                        return START_STICKY
                    } else {

                        // build the notification state for the item
                        val state = player.buildNotificationForItem(items[0])
                        if (state == null) {
                            return START_STICKY
                        } else {


                            // build notification as state is ready to display now
                            updateNotification(state)
                            // make foreground service
                            startForeground(
                                2019,
                                notification
                            )
                            player.playAll2(
                                items, mediaCallback
                            )
                        }
                    }
                }
            }
        }
        // Actions that match no branch, such as the ".DISABLE" ones, end here.
        return START_STICKY
    }
}

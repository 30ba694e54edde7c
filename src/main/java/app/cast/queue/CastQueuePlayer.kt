package app.cast.queue

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.analytics2.OverlayLogger
import app.cache.LocalCacheManager
import callback.CastModule
import com.app.R
import com.app.core.model.Item
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import mapper.MediaInfoMapper
import playback.CastNotificationState
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's side of casting: the cast session, the queue of items loaded on the receiver, the
 * image slideshow and the player listeners (screens and the cast service).
 */
class CastQueuePlayer(
    val application: Application,
    val preferences: LocalCacheManager,
    val universalEventUseCase: OverlayLogger,
    val queryFactory: QueueRepository
) : SessionManagerListener<CastSession> {

    /** The items loaded on the receiver, in queue order. */
    val queue = ArrayList<Item>()
    val playerListeners = CopyOnWriteArrayList<PlayerListener>()
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    var castSession: CastSession? = null
    var connectedToCastSession = false
    var autoPlay = false

    /** Index of the receiver's current item in [queue]. */
    var currentIndex = 0

    /** Slideshow state: 2 while images advance by themselves, 3 while paused. */
    var playState = 0
    var isAttached = false
    var isProcessing = false

    /** Slideshow countdown: its length, the progress in percent and the milliseconds left. */
    var intervalMs = 0L
    var progress = 0
    var playbackState = 0L
    private var timer: SlideshowTimer? = null
    private var statusListener: RemoteStatusListener? = null
    private var statusCallback: CastModule? = null
    private var advanceAfterAppend = false
    private val handler = Handler(Looper.getMainLooper())
    private val progressTicker = object : Runnable {
        override fun run() {
            val client = castSession?.remoteMediaClient ?: return
            if (client.isPlaying) {
                playerListeners.forEach { it.onProgressUpdate(client.approximateStreamPosition, client.streamDuration) }
                handler.postDelayed(this, 1000)
            }
        }
    }

    init {
        val sessionManager = CastContext.getSharedInstance(application).sessionManager
        sessionManager.addSessionManagerListener(this, CastSession::class.java)
        sessionManager.currentCastSession?.let { if (it.isConnected) attach(it) }
    }

    /** The receiver's player state, a MediaStatus.PLAYER_STATE_* value. */
    val playerState: Int
        @JvmName("playerStateValue") get() = castSession?.remoteMediaClient?.playerState ?: MediaStatus.PLAYER_STATE_UNKNOWN

    /** The call forms the screens use. */
    fun getPlayerState(): Int = playerState

    val isSessionConnected: Boolean
        get() = connectedToCastSession

    fun isActive(): Boolean = connectedToCastSession

    fun isCasting(): Boolean = connectedToCastSession

    fun itemCount(): Int = queue.size

    fun state(): Int = playerState

    fun position(): Int = currentIndex

    /** 0 while the queue on the receiver holds images (a slideshow), 1 otherwise. */
    fun getMode(): Int = if (queue.getOrNull(currentIndex)?.type in arrayOf(0, 9)) 0 else 1

    /** The receiver's current queue item. */
    val currentItem: MediaQueueItem?
        get() = castSession?.remoteMediaClient?.currentItem

    fun getQueueCount(): Int = queue.size

    fun addPlayerListener(listener: PlayerListener) {
        if (!playerListeners.contains(listener)) playerListeners.add(listener)
    }

    fun removePlayerListener(listener: PlayerListener) {
        playerListeners.remove(listener)
    }

    fun notifyQueueState(state: CastState) {
        playerListeners.forEach { it.onCastStateChanged(state) }
    }

    fun notifyPlayerState(state: PlayerState) {
        if (state == PlayerState.PLAYING) {
            handler.removeCallbacks(progressTicker)
            handler.post(progressTicker)
        }
        playerListeners.forEach { it.updateControls(state) }
    }

    // ---- session ----

    private fun attach(session: CastSession) {
        castSession = session
        connectedToCastSession = true
        statusListener = null
        listenTo(null)
    }

    /**
     * Status of the receiver goes to the cast callback (the given one, else the one already
     * listening) and to the player listeners.
     */
    private fun listenTo(callback: CastModule?) {
        val client = castSession?.remoteMediaClient ?: return
        statusListener?.let { client.unregisterCallback(it) }
        if (callback != null) statusCallback = callback
        val listener = RemoteStatusListener(statusCallback, this, client)
        client.registerCallback(listener)
        statusListener = listener
    }

    override fun onSessionStarting(session: CastSession) {
        notifyQueueState(CastState.CONNECTING)
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        attach(session)
        notifyQueueState(CastState.CONNECTED)
    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {
        castSession = null
        connectedToCastSession = false
        notifyQueueState(CastState.ERROR)
    }

    override fun onSessionEnding(session: CastSession) {
        cancelCountdown()
    }

    override fun onSessionEnded(session: CastSession, error: Int) {
        castSession = null
        connectedToCastSession = false
        statusListener = null
        statusCallback = null
        clearQueue()
        notifyQueueState(CastState.DISCONNECTED)
        // The queue went with the session: the queue screens close.
        notifyQueueState(CastState.DETACHED)
    }

    // ---- items ----

    /**
     * Drops the items the receiver cannot play (folders, labels, ads, items without a file).
     */
    fun removeUnsupported(items: ArrayList<Item>) {
        items.removeAll { MediaInfoMapper.contentTypeOf(it) == null || it.path.isNullOrEmpty() }
    }

    /** The queue item for [item], or null when it cannot be mapped to media. */
    fun findItem(item: Item): MediaQueueItem? {
        val info = MediaInfoMapper.toMediaInfo(application, item) ?: return null
        // autoplay, 20 s preload, start at 0
        return MediaQueueItem.Builder(info).setAutoplay(true).setPreloadTime(20.0).setStartTime(0.0).build()
    }

    fun reportInvalidItem(item: Item, error: Exception?, tag: String) {
        LoadFailureReporter(this, item, tag, error)()
    }

    /** Tells the listeners that an item was looked at while the queue is shown. */
    fun notifyItem(item: Item) {
        notifyQueueState(CastState.UPDATE)
    }

    /** Plays one item now, replacing the queue. */
    fun play2(item: Item, callback: CastModule?) {
        playAll2(listOf(item), callback)
    }

    /** Plays the items now as a new queue, starting at the first. */
    fun playAll2(items: List<Item>, callback: CastModule?) {
        val playable = ArrayList(items)
        removeUnsupported(playable)
        if (playable.size != items.size) {
            Toast.makeText(application, application.getString(R.string.too_many_cast_items_string), Toast.LENGTH_LONG).show()
            return
        }
        val queueItems = ArrayList<MediaQueueItem>()
        val loaded = ArrayList<Item>()
        for (item in playable) {
            val queueItem = findItem(item)
            if (queueItem == null) {
                reportInvalidItem(item, null, "playAll()")
                continue
            }
            queueItems.add(queueItem)
            loaded.add(item)
        }
        if (queueItems.isEmpty()) return
        listenTo(callback)
        scope.launch {
            if (callback != null) {
                PlaylistSubmitter(this@CastQueuePlayer, queueItems.toTypedArray(), loaded, callback)()
            } else {
                enqueueItems(queueItems.toTypedArray(), loaded, isPlaylist = true, null)
            }
        }
    }

    /**
     * Loads the items on the receiver: a playlist replaces the queue, other items are appended
     * one by one.
     */
    suspend fun enqueueItems(mediaItems: Array<MediaQueueItem>, items: ArrayList<Item>, isPlaylist: Boolean, callback: CastModule?) {
        val client = castSession?.remoteMediaClient
        if (client == null) {
            Toast.makeText(application, application.getString(R.string.cast_connect_fail), Toast.LENGTH_SHORT).show()
            return
        }
        if (callback != null) listenTo(callback)
        if (mediaItems.isEmpty()) return
        isProcessing = true
        if (isPlaylist || !client.hasMediaSession()) {
            cancelCountdown()
            client.queueLoad(mediaItems, 0, MediaStatus.REPEAT_MODE_REPEAT_OFF, null).setResultCallback { result ->
                isProcessing = false
                if (result.status.isSuccess) {
                    queue.clear()
                    queue.addAll(items)
                    currentIndex = -1
                    isAttached = true
                    notifyQueueState(CastState.ATTACHED)
                } else {
                    Toast.makeText(application, "${result.status.statusCode}: Can't play, item not added successfully", Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            for (i in mediaItems.indices) {
                client.queueAppendItem(mediaItems[i], null).setResultCallback(QueueResultCallback(this, items[i], 0))
            }
            if (advanceAfterAppend) {
                advanceAfterAppend = false
                client.queueNext(null)
            }
        }
    }

    // ---- controls ----

    /**
     * The next item of the queue; at the end of the queue the following items of the gallery or
     * label are appended first.
     */
    fun next() {
        val client = castSession?.remoteMediaClient ?: return
        cancelCountdown()
        if (currentIndex + 1 >= queue.size && queue.isNotEmpty()) {
            advanceAfterAppend = true
            val last = queue[queue.size - 1]
            scope.launch { GalleryQueueLoader(this@CastQueuePlayer, last)() }
        } else {
            client.queueNext(null)
        }
    }

    fun previous() {
        val client = castSession?.remoteMediaClient ?: return
        cancelCountdown()
        client.queuePrev(null)
    }

    /** Moves the current stream by deltaMs (negative rewinds). */
    fun seek(deltaMs: Long) {
        val client = castSession?.remoteMediaClient ?: return
        client.seek(client.approximateStreamPosition + deltaMs)
    }

    /** Play/pause of a stream on the receiver. */
    fun reportPlayPauseAction() {
        castSession?.remoteMediaClient?.togglePlayback()
    }

    /** The receiver's item id at a queue position, or the position itself without a session. */
    fun findItemIndex(position: Int): Int =
        castSession?.remoteMediaClient?.mediaQueue?.itemIdAtIndex(position) ?: position

    // The queue screens' names for members above.
    @get:JvmName("queueCountValue")
    val queueCount get() = queue.size
    val sessionConnected get() = connectedToCastSession
    val currentMediaItem get() = currentItem
    val lastPosition get() = playbackState
    fun queueSize() = queue.size
    fun currentIndex() = currentIndex
    fun playState() = playState
    val isConnected get() = connectedToCastSession
    val castState get() = playState
    val streamIndex get() = progress
    val streamPosition get() = playbackState
    val streamDuration get() = intervalMs
    fun addListener(listener: PlayerListener) = addPlayerListener(listener)
    fun removeListener(listener: PlayerListener) = removePlayerListener(listener)

    /** The queue detail page's tap after a long press: pauses or resumes the image slideshow. */
    fun togglePlayback() {
        if (playState == 3) startImageCasting() else pause()
    }

    /** Pauses the image slideshow; the current image stays on the TV. */
    fun pause() {
        cancelCountdown()
        playState = 3
        notifyPlayerState(PlayerState.PAUSE)
    }

    /** Resumes the image slideshow with the time that was left. */
    fun startImageCasting() {
        val left = if (playbackState > 0) playbackState else intervalMs
        if (left <= 0) return
        startCountdown(left)
        notifyPlayerState(PlayerState.IMAGE_CASTING)
    }

    /** Stops playback on the receiver. */
    fun stop() {
        cancelCountdown()
        castSession?.remoteMediaClient?.stop()
    }

    /** Stops playback and clears the queue; endSession also disconnects from the receiver. */
    fun stopCasting(code: Int, endSession: Boolean) {
        stop()
        clearQueue()
        if (endSession) {
            CastContext.getSharedInstance(application).sessionManager.endCurrentSession(true)
        }
    }

    fun clearQueue() {
        cancelCountdown()
        queue.clear()
        currentIndex = 0
        isAttached = false
        playState = 0
    }

    // ---- slideshow ----

    /** Counts down [lengthMs] for the current image, then moves on to the next item. */
    fun startCountdown(lengthMs: Long) {
        timer?.cancel()
        playState = 2
        val count = (lengthMs / 1000).toInt().coerceAtLeast(1)
        timer = SlideshowTimer(lengthMs, this, count, 100 / count).also { it.start() }
    }

    private fun cancelCountdown() {
        timer?.cancel()
        timer = null
    }

    // ---- notification ----

    /** What the notification shows for [item] where it stands in the queue; null if it cannot be cast. */
    fun buildNotificationForItem(item: Item): CastNotificationState? {
        val contentType = MediaInfoMapper.contentTypeOf(item) ?: return null
        val index = queue.indexOfFirst { it.id == item.id }
        return CastNotificationState(
            item.id.toInt(),
            item.name ?: "",
            item.description ?: "",
            item.path ?: "",
            contentType,
            false,
            index > 0,
            index >= 0 && index < queue.size - 1
        )
    }

    /** Takes the receiver's current item as the current index of the queue. */
    fun refreshQueue() {
        val client = castSession?.remoteMediaClient ?: return
        val item = client.currentItem ?: return
        val index = client.mediaQueue.indexOfItemWithId(item.itemId)
        if (index in queue.indices) {
            currentIndex = index
        }
    }

    /** The notification state of the receiver's current item, as [currentPlaybackState]. */
    fun currentItem(): CastNotificationState? = currentPlaybackState()

    /** The notification state of the receiver's current item. */
    fun currentPlaybackState(): CastNotificationState? {
        val client = castSession?.remoteMediaClient
        val index = client?.currentItem?.let { client.mediaQueue.indexOfItemWithId(it.itemId) } ?: currentIndex
        if (index !in queue.indices) return null
        val state = buildNotificationForItem(queue[index]) ?: return null
        val image = state.eventLabel.startsWith("image")
        val paused = if (image) playState != 2 else playerState == MediaStatus.PLAYER_STATE_PAUSED
        return state.copy(isPaused = paused)
    }
}

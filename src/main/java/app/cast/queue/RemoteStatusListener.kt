/*
 * Turns Cast remote media client callbacks into app-level player and queue state.
 * onQueueStatusUpdated compares the service player's current playback state with the service's
 * last stored state. When they differ, it logs a play for the old state and posts a notification
 * for the new one. onStatusUpdated maps the remote player state to a PlayerState and passes it to
 * the optional castController first and then to queueManager. While playing, and when a paused
 * image is showing, it also keeps queueManager.currentIndex in step with the remote queue. A
 * paused image starts the slideshow countdown, and a finished or interrupted idle clears the queue
 * only once the queue count is zero.
 */
package app.cast.queue

import android.os.Bundle
import android.util.Log
import callback.CastModule
import app.util.logDebug
import com.app.R
import com.app.chromecast.service.ChromeCastService
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.internal.Preconditions

/**
 * When castController is null, the queue-status path does nothing and only queueManager hears of
 * state changes.
 */
class RemoteStatusListener(
    private val castController: CastModule?,
    private val queueManager: CastQueuePlayer,
    private val remoteClient: RemoteMediaClient
) : RemoteMediaClient.Callback() {
    /**
     * This callback and the next two are only logged and change no state.
     */
    override fun onAdBreakStatusUpdated() {
        Log.d("onCCStatus", "AdBreakStatusUpdated")
    }

    override fun onMetadataUpdated() {
        Log.d("onCCStatus", "MetadataUpdated")

    }

    override fun onPreloadStatusUpdated() {
        Log.d("onCCStatus", "PreloadStatusUpdated")

    }

    override fun onQueueStatusUpdated() {
        castController?.let {
            // The target must be a ChromeCastService, because the unchecked cast throws for any
            // other type.
            val chromeCastService = it.target as ChromeCastService

            // If there is no current playback state, nothing is logged as played and no
            // notification is posted.
            val currentPlayBackState = chromeCastService.player.currentPlaybackState()
            currentPlayBackState?.let { ps ->

                val previousPlayBackState = chromeCastService.mLastState

                // Different State
                if (previousPlayBackState == null ||
                    ps.id != previousPlayBackState.id ||
                    ps.isPaused != previousPlayBackState.isPaused ||
                    ps.hasNext != previousPlayBackState.hasNext ||
                    ps.hasPrevious != previousPlayBackState.hasPrevious
                ) {
                    // Log play of the previous state before replacing it
                    previousPlayBackState?.let { pps ->
                        chromeCastService.playEventUseCase.logPlay(
                            pps.id, pps.eventLabel, pps.subtitle, Bundle()
                        )
                    }

                    // A notification is posted when any compared field changes. For example, the
                    // same id with isPaused going from false to true posts again, while a change
                    // only to eventLabel does not.
                    chromeCastService.postNotification(ps)
                }
            }
        }

        // The queue count is logged even when castController is null.
        Log.d("onCCStatus", "QueueStatusUpdated, QueueCount: ${queueManager.getQueueCount()}")

    }

    override fun onSendingRemoteMediaRequest() {
        Log.d("onCCStatus", "SendingRemoteMediaRequest")
    }

    override fun onStatusUpdated() {

        // When mediaStatus is null, playerState is null and matches no branch, so it ends in the
        // final else and is only logged.
        val status = remoteClient.mediaStatus
        val playerState = status?.playerState

        when {
            playerState == MediaStatus.PLAYER_STATE_PLAYING -> {
                Log.d(
                    "onCCStatusUpdated",
                    "PLAYER STATE - PLAYING, currentItemIndex: ${queueManager.currentIndex}"
                )
                // castController is told first and queueManager second, in every branch that
                // notifies both.
                castController?.onPlayerStateChanged(PlayerState.PLAYING)
                queueManager.notifyPlayerState(PlayerState.PLAYING)

                // With no current item, the index sync is skipped and only the state is reported.
                remoteClient.currentItem?.let {
                    // index of the current item in the media queue
                    val mediaQueue = remoteClient.mediaQueue
                    val itemId = remoteClient.currentItem!!.itemId
                    // Throws unless called on the main thread, because MediaQueue lookups must run
                    // there.
                    Preconditions.checkMainThread("Must be called from the main thread.")
                    val index = mediaQueue.indexOfItemWithId(itemId)
                    // Listeners are called before currentIndex is assigned. Moving from item 2 to
                    // item 3, each listener receives 3 while queueManager.currentIndex still reads
                    // 2.
                    if (queueManager.currentIndex != index) {
                        queueManager.playerListeners.forEach { listener ->
                            listener.onItemIndexChanged(index)
                        }
                        queueManager.currentIndex = index
                        Log.d(
                            "onCCPlaying ", "currentItemIndex: ${queueManager.currentIndex}"
                        )
                    }
                }
            }

            playerState == MediaStatus.PLAYER_STATE_LOADING -> {
                Log.d(
                    "onCCStatusUpdated",
                    "PLAYER STATE - LOADING, currentItemIndex: ${queueManager.currentIndex}"
                )

                castController?.onPlayerStateChanged(PlayerState.LOADING)
                queueManager.notifyPlayerState(PlayerState.LOADING)
            }

            playerState == MediaStatus.PLAYER_STATE_BUFFERING -> {
                Log.d(
                    "onCCStatusUpdated",
                    "PLAYER STATE - BUFFERING, currentItemIndex: ${queueManager.currentIndex}"
                )
                castController?.onPlayerStateChanged(PlayerState.BUFFERING)
                queueManager.notifyPlayerState(PlayerState.BUFFERING)
            }

            playerState == MediaStatus.PLAYER_STATE_PAUSED -> {
                remoteClient.currentItem?.let { item ->
                    if (item.media?.contentType?.startsWith("image") == true) {
                        Log.d("onCCStatusUpdated", "PLAYER STATE - PAUSED IMAGE")

                        // index of the current item in the media queue
                        val mediaQueue = remoteClient.mediaQueue
                        val itemId = remoteClient.currentItem!!.itemId
                        Preconditions.checkMainThread("Must be called from the main thread.")
                        val index = mediaQueue.indexOfItemWithId(itemId)

                        // The countdown restarts only when the index changes, so repeated paused
                        // updates for the same image do not reset the timer.
                        if (queueManager.currentIndex != index) {
                            queueManager.playerListeners.forEach { listener ->
                                listener.onItemIndexChanged(index)
                            }
                            queueManager.currentIndex = index
                            // The cast module sees PLAYING while the queue sees IMAGE_CASTING,
                            // because a shown image reports as paused on the receiver.
                            castController?.onPlayerStateChanged(PlayerState.PLAYING)
                            queueManager.notifyPlayerState(PlayerState.IMAGE_CASTING)

                            val defaultInterval = queueManager.application.getString(R.string.cast_image_interval_default)
                            val interval = queueManager.preferences.preferences.getString("castImageInterval", defaultInterval)
                            // The preference must hold a numeric string, since toLong throws
                            // otherwise. A stored "5000" gives intervalMs 6000.
                            val intervalMs = interval!!.toLong() + 1000
                            queueManager.intervalMs = intervalMs
                            // Progress is reset to 0 before the new countdown begins.
                            queueManager.progress = 0
                            queueManager.startCountdown(intervalMs)
                        }
                    } else {
                        Log.d("onCCStatusUpdated", "PLAYER STATE - PAUSED")
                        castController?.onPlayerStateChanged(PlayerState.PAUSE)
                        queueManager.notifyPlayerState(PlayerState.PAUSE)
                    }
                }
            }

            playerState == MediaStatus.PLAYER_STATE_IDLE -> {
                "PLAYER STATE - IDLE (Finish)".logDebug()
                // The reasons NONE, CANCELED and ERROR, and any unknown reason, are only logged.
                val idleReason = remoteClient.idleReason
                when {
                    idleReason == MediaStatus.IDLE_REASON_NONE -> {
                        "PLAYER STATE - IDLE REASON NONE".logDebug()
                    }

                    idleReason == MediaStatus.IDLE_REASON_CANCELED -> {
                        "PLAYER STATE - IDLE REASON CANCELED".logDebug()
                    }

                    idleReason == MediaStatus.IDLE_REASON_INTERRUPTED -> {
                        "PLAYER STATE - IDLE REASON INTERRUPTED".logDebug()
                        // For an interruption, only castController receives a player state, and
                        // queueManager is not notified.
                        castController?.onPlayerStateChanged(PlayerState.IDLE_REASON_INTERRUPTED)

                        // check pagingobserver is empty
                        if (queueManager.getQueueCount() != 0) {
                            // nothing process
                        } else {
                            // The queue is marked finished and cleared only when it holds no
                            // items. A non-empty queue is left as it is.
                            queueManager.let {
                                it.notifyQueueState(CastState.FINISHED)
                                it.clearQueue()
                            }
                        }
                    }

                    idleReason == MediaStatus.IDLE_REASON_FINISHED -> {
                        "PLAYER STATE - IDLE REASON FINISHED".logDebug()
                        // Both receivers get FINISHED, but the queue is cleared only when its
                        // count is zero.
                        castController?.onPlayerStateChanged(PlayerState.FINISHED)
                        queueManager.notifyPlayerState(PlayerState.FINISHED)

                        if (queueManager.getQueueCount() == 0) {
                            queueManager.let {
                                it.notifyQueueState(CastState.FINISHED)
                                it.clearQueue()
                            }
                        }
                    }

                    idleReason == MediaStatus.IDLE_REASON_ERROR -> {
                        "PLAYER STATE - IDLE REASON ERROR".logDebug()
                    }

                    else -> {
                        "PLAYER STATE - IDLE REASON ELSE".logDebug()
                    }
                }
            }

            // An unknown state is logged without notifying anyone.
            playerState == MediaStatus.PLAYER_STATE_UNKNOWN -> {
                Log.d("onCCStatusUpdated", "PLAYER STATE - UNKNOWN")
            }

            else -> {
                Log.d("onCCStatusUpdated", "PLAYER STATE - IDLE ELSE")
            }
        }
    }
}

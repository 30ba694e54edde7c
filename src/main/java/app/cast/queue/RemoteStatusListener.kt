package app.cast.queue

import android.os.Bundle
import android.util.Log
import app.R
import app.holder.ComponentHolder
import app.util.logDebug
import com.app.chromecast.service.ChromeCastService
import com.app.detail.DetailPageFragment
import com.google.android.gms.cast.MediaStatus
import f5.g_2
import f5.j_2
import q5.B_2

/**
 * Mirrors cast status callbacks into castController and queueManager. castController may be null;
 * then only queueManager hears about state changes.
 */
class RemoteStatusListener(
    private val castController: ComponentHolder?,
    private val queueManager: CastQueuePlayer,
    private val remoteClient: j_2
) : g_2() {
    override fun a() {
        Log.d("onCCStatus", "AdBreakStatusUpdated")
    }

    override fun b() {
        Log.d("onCCStatus", "MetadataUpdated")

    }

    override fun c() {
        Log.d("onCCStatus", "PreloadStatusUpdated")

    }

    override fun d() {
        castController?.let {
            // Throws ClassCastException if the holder's target is not a ChromeCastService.
            val chromeCastService = it.target as ChromeCastService

            val currentPlayBackState = chromeCastService.player.currentPlaybackState()
            currentPlayBackState?.let { ps ->

                val previousPlayBackState = chromeCastService.playbackState

                // Different State
                if (previousPlayBackState == null ||
                    ps.itemId != previousPlayBackState.itemId ||
                    ps.isPlaying != previousPlayBackState.isPlaying ||
                    ps.hasNext != previousPlayBackState.hasNext ||
                    ps.hasPrevious != previousPlayBackState.hasPrevious
                ) {
                    // Log play of the previous state before replacing it
                    previousPlayBackState?.let { pps ->
                        chromeCastService.playEventUseCase.logPlay(
                            pps.itemId, pps.itemType, pps.itemName, Bundle()
                        )
                    }

                    // The old state must be logged before this assignment replaces it.
                    chromeCastService.playbackState = ps
                    chromeCastService.postNotification(ps)
                }
            }
        }

        Log.d("onCCStatus", "QueueStatusUpdated, QueueCount: ${queueManager.getQueueCount()}")

    }

    override fun e() {
        Log.d("onCCStatus", "SendingRemoteMediaRequest")
    }

    override fun f() {

        val status = remoteClient.i()
        // A null status leaves playerState null, which falls through to the final else branch.
        val playerState = status?.e

        when {
            playerState == MediaStatus.PLAYER_STATE_PLAYING -> {
                Log.d(
                    "onCCStatusUpdated",
                    "PLAYER STATE - PLAYING, currentItemIndex: ${queueManager.getCurrentIndex()}"
                )
                castController?.onPlayerStateChanged(PlayerState.PLAYING)
                queueManager.notifyPlayerState(PlayerState.PLAYING)

                remoteClient.d()?.let {
                    // index of the current item in the media queue
                    val mediaQueue = remoteClient.h()
                    val itemId = remoteClient.d()!!.b
                    B_2.d("Must be called from the main thread.")
                    // -1 when the item id is not in the queue map; -1 is still passed to listeners
                    // and stored as currentIndex.
                    val index = mediaQueue.e.get(itemId, -1)
                    if (queueManager.currentIndex != index) {
                        // Listeners are told before currentIndex is updated, so reading
                        // currentIndex inside onIndexChanged gives the old index.
                        queueManager.playerListeners.forEach { listener ->
                            listener.onIndexChanged(index)
                        }
                        queueManager.currentIndex = index
                        Log.d(
                            "onCCPlaying ", "currentItemIndex: ${queueManager.getCurrentIndex()}"
                        )
                    }
                }
            }

            playerState == MediaStatus.PLAYER_STATE_LOADING -> {
                Log.d(
                    "onCCStatusUpdated",
                    "PLAYER STATE - LOADING, currentItemIndex: ${queueManager.getCurrentIndex()}"
                )

                castController?.onPlayerStateChanged(PlayerState.LOADING)
                queueManager.notifyPlayerState(PlayerState.LOADING)
            }

            playerState == MediaStatus.PLAYER_STATE_BUFFERING -> {
                Log.d(
                    "onCCStatusUpdated",
                    "PLAYER STATE - BUFFERING, currentItemIndex: ${queueManager.getCurrentIndex()}"
                )
                castController?.onPlayerStateChanged(PlayerState.BUFFERING)
                queueManager.notifyPlayerState(PlayerState.BUFFERING)
            }

            playerState == MediaStatus.PLAYER_STATE_PAUSED -> {
                remoteClient.d()?.let { item ->
                    if (item.a.c!!.startsWith("image")) {
                        Log.d("onCCStatusUpdated", "PLAYER STATE - PAUSED IMAGE")

                        // index of the current item in the media queue
                        val mediaQueue = remoteClient.h()
                        val itemId = remoteClient.d()!!.b
                        B_2.d("Must be called from the main thread.")
                        val index = mediaQueue.e.get(itemId, -1)

                        // The countdown restarts only when the index changes, so repeated PAUSED
                        // statuses for the same image keep the running timer.
                        if (queueManager.currentIndex != index) {
                            queueManager.playerListeners.forEach { listener ->
                                listener.onIndexChanged(index)
                            }
                            queueManager.currentIndex = index
                            // castController is told PLAYING while queueManager gets
                            // IMAGE_CASTING.
                            castController?.onPlayerStateChanged(PlayerState.PLAYING)
                            queueManager.notifyPlayerState(PlayerState.IMAGE_CASTING)

                            val defaultInterval = queueManager.application.getString(R.string.cast_image_interval_default)
                            val interval = queueManager.preferences.sharedPreferences.getString("castImageInterval", defaultInterval)
                            // A non-numeric preference throws NumberFormatException. Example:
                            // "5000" gives 6000.
                            val intervalMs = interval!!.toLong() + 1000
                            queueManager.intervalMs = intervalMs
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
                val idleReason = remoteClient.e()
                when {
                    idleReason == MediaStatus.IDLE_REASON_NONE -> {
                        "PLAYER STATE - IDLE REASON NONE".logDebug()
                    }

                    idleReason == MediaStatus.IDLE_REASON_CANCELED -> {
                        "PLAYER STATE - IDLE REASON CANCELED".logDebug()
                    }

                    idleReason == MediaStatus.IDLE_REASON_INTERRUPTED -> {
                        "PLAYER STATE - IDLE REASON INTERRUPTED".logDebug()
                        castController?.onPlayerStateChanged(PlayerState.IDLE_REASON_INTERRUPTED)

                        // check pagingobserver is empty
                        if ((DetailPageFragment.pagingObserver != null) || (queueManager.getQueueCount() != 0)) {
                            // nothing process
                        } else {
                            queueManager.let {
                                it.notifyQueueState(CastState.FINISHED)
                                it.resetQueue()
                            }
                        }
                    }

                    idleReason == MediaStatus.IDLE_REASON_FINISHED -> {
                        "PLAYER STATE - IDLE REASON FINISHED".logDebug()
                        castController?.onPlayerStateChanged(PlayerState.FINISHED)
                        queueManager.notifyPlayerState(PlayerState.FINISHED)

                        // The queue is reset only once it is empty.
                        if (queueManager.getQueueCount() == 0) {
                            queueManager.let {
                                it.notifyQueueState(CastState.FINISHED)
                                it.resetQueue()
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

            playerState == MediaStatus.PLAYER_STATE_UNKNOWN -> {
                Log.d("onCCStatusUpdated", "PLAYER STATE - UNKNOWN")
            }

            else -> {
                Log.d("onCCStatusUpdated", "PLAYER STATE - IDLE ELSE")
            }
        }
    }
}

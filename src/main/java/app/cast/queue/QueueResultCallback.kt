/*
 * Handles the result of a RemoteMediaClient request, and kind decides what follows. For kind 0
 * success, the Item is added to the manager's queue, isProcessing is cleared when attached, and an
 * UPDATE state is sent. For kind 0 failure, a toast shows the status code. For any other kind,
 * failure shows a toast, and success checks the current media and moves on when it is an image.
 */
package app.cast.queue

import android.util.Log
import android.widget.Toast
import com.app.core.model.Item
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status

/**
 * kind 0 expects payload to be an Item, and any other kind expects a RemoteMediaClient. A mismatch throws
 * ClassCastException.
 */
internal class QueueResultCallback(
    private val manager: CastQueuePlayer,
    private val payload: Any,
    private val kind: Int
) : ResultCallback<RemoteMediaClient.MediaChannelResult> {
    override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
        when (kind) {
            0 -> {
                val success = result.status == Status.RESULT_SUCCESS
                val manager = manager
                if (success) {
                    // The local queue grows only after the receiver confirms success, so a failed
                    // insert leaves it as it was.
                    manager.queue.add(payload as Item)
                    if (manager.isAttached) {
                        manager.isProcessing = false
                    }

                    // The UPDATE notification goes out whether or not the manager is attached.
                    manager.notifyQueueState(CastState.UPDATE)

                    Log.d("onCCQueueState", "Item inserted successfully")
                } else {
                    Toast.makeText(
                        manager.application,
                        "${result.status.statusCode}: Can't play, item not added successfully",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                val status = result.status
                val success = status == Status.RESULT_SUCCESS
                val manager = manager
                if (!success) {
                    Toast.makeText(
                        manager.application,
                        "${result.status.statusCode}: something went wrong! selected item is not being processed successfully",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (result.status == Status.RESULT_SUCCESS) {
                    // A missing current item or media leaves contentType null, and then nothing
                    // advances.
                    val mediaInfo = (payload as RemoteMediaClient).currentItem?.media
                    val contentType = mediaInfo?.contentType
                    // An image has no playback end, so move straight on to the next item
                    if (contentType != null && contentType.startsWith("image", false)) {
                        manager.next()
                    }
                }
            }
        }
    }
}

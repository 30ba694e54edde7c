package callback

import android.os.Bundle
import app.cast.queue.PlayerState
import com.app.chromecast.service.ChromeCastService

/**
 * The cast callback of a ChromeCastService (kind 1): keeps the service's notification in step with
 * the player state.
 */
class CastModule(@JvmField var target: Any?, @JvmField val kind: Int) {

    fun onPlayerStateChanged(state: PlayerState) {
        val service = this.target as ChromeCastService
        if (state == PlayerState.PLAYING || state == PlayerState.IMAGE_CASTING || state == PlayerState.PAUSE) {
            val item = service.player.currentPlaybackState() ?: return
            val current = service.mLastState
            // The notification changes only when the item, its neighbours or the paused flag
            // changed; the previous item is logged as played before it is replaced.
            if (current == null || item.id != current.id || item.hasPrevious != current.hasPrevious ||
                item.hasNext != current.hasNext || item.isPaused != current.isPaused
            ) {
                if (current != null) {
                    service.playEventUseCase.logPlay(current.id, current.eventLabel, current.subtitle, Bundle())
                }
                service.postNotification(item)
            }
        } else if (state == PlayerState.FINISHED || state == PlayerState.IDLE_REASON_INTERRUPTED) {
            service.stopCasting()
        }
    }
}

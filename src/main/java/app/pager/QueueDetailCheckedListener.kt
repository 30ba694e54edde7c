/*
 * One listener class serves both switches. Kind picks the cache key and the analytics event, and
 * for Auto Play only, it also sets the player flag.
 */
package app.pager

import android.widget.CompoundButton
import com.app.queuedetail.QueueDetailPageFragment

/** The queue detail page's switches: kind 0 Swipe Casting, kind 1 Auto Play; both are saved. */
class QueueDetailCheckedListener(private val fragment: QueueDetailPageFragment, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                fragment.localCacheManager.putBoolean("keySwipeCasting", isChecked)
                fragment.universalEventUseCase.logEvent(if (isChecked) "swipe_casting_on" else "swipe_casting_off")
            }
            else -> {
                fragment.localCacheManager.putBoolean("keyAutoPlay", isChecked)
                // Auto Play also takes effect on the live player at once, while Swipe Casting is
                // only stored and logged.
                fragment.player.autoPlay = isChecked
                fragment.universalEventUseCase.logEvent(if (isChecked) "auto_play_on" else "auto_play_off")
            }
        }
    }
}

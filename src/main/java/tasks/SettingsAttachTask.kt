package tasks

import app.cast.CastPlayerActivity
import com.app.settings.SettingsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when the settings screen attaches: asks the remote configuration whether the auto-play and
 * swipe-casting switches are offered; each answer reaches the fragment's onFirebaseResponse.
 */
class SettingsAttachTask(
    private val fragment: SettingsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = fragment.requireActivity() as CastPlayerActivity
        activity.requestCastToken("auto_play_json", activity, fragment)
        activity.requestCastToken("swipe_casting_json", activity, fragment)
    }
}

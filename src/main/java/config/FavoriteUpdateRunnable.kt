package config

import android.content.Context
import app.firebase.FirebaseAppHost
import com.app.core.util.Logger
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/** Refreshes the cached remote config on the executor while anyone listens for updates. */
class FavoriteUpdateRunnable(
    val host: FirebaseAppHost,
    val logger: Logger,
    val source: ConfigSource,
    val cache: ConfigCache,
    val context: Context,
    val listeners: MutableSet<Any>,
    val clock: Clock,
    val service: ScheduledExecutorService
) : Runnable {

    fun schedule(delayMillis: Long) {
        service.schedule(this, delayMillis, TimeUnit.MILLISECONDS)
    }

    override fun run() {
        // Listeners may have gone while this waited; then nothing is fetched.
        if (listeners.isEmpty()) {
            return
        }
        cache.put(source.fetch(), clock.currentTimeMillis())
    }
}

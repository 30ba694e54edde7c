package executors

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The executors ad loading runs on. */
object AdExecutors {
    @JvmField
    val background: Executor = Executors.newSingleThreadExecutor { r -> Thread(r, "ads-background").apply { isDaemon = true } }
}

package crashlytics

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Handles uncaught exceptions: reports run one at a time on its worker and are kept here. */
class CrashHandler {
    @JvmField
    val worker: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmField
    val reports: MutableList<String> = ArrayList()
}

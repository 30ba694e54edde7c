/*
 * Runs on the handler's worker as a Callable and appends one line to the shared report list.
 */
package crashlytics

import settings.Owner
import java.util.concurrent.Callable

/** Records one crash report: the time, thread and exception. */
class CrashReportTask(
    private val handler: CrashHandler,
    private val timeMillis: Long,
    private val error: Throwable,
    private val thread: Thread,
    private val settingsProvider: Owner,
) : Callable<Unit> {
    override fun call() {
        // Locks the list itself, so other writers synchronizing on it can't interleave with this
        // add.
        synchronized(handler.reports) {
            handler.reports.add("$timeMillis ${thread.name}: $error")
        }
    }
}

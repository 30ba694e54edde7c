package e4

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Runs the work library's tasks one after another off the main thread. */
class h {
    private val executor: Executor = Executors.newSingleThreadExecutor()

    fun s(runnable: Runnable) {
        executor.execute(runnable)
    }
}

package executors

import java.util.concurrent.Executor

object TaskExecutors {
    // Runs each command on the calling thread.
    @JvmField
    val IMMEDIATE: Executor = Executor { it.run() }
}

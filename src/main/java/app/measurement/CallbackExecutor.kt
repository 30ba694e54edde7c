package app.measurement

import java.util.concurrent.Executor

/** Runs a platform callback; kind 0 runs it on the thread that delivers it. */
class CallbackExecutor(val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}

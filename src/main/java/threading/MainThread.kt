package threading

import android.os.Handler
import android.os.Looper
import java.util.concurrent.FutureTask

/** Runs work on the main thread. */
object MainThread {
    /** Runs the task on the main thread and returns once it has run. */
    @JvmStatic
    fun runSync(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run()
            return
        }
        val future = FutureTask<Unit>(task, Unit)
        Handler(Looper.getMainLooper()).post(future)
        future.get()
    }
}

package draw

import android.view.View

/** Posts work to run on a view's thread. */
object DrawScheduler {
    @JvmStatic
    fun post(view: View, task: Runnable) {
        if (task is capture.ViewDrawTask) task.attach(view)
        if (!view.post(task)) {
            task.run()
        }
    }
}

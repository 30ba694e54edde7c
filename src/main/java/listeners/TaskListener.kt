package listeners

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Hears the end of a background task; [kind] names the task in the log. */
class TaskListener<T>(val kind: Int) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        Log.d("TaskListener", "task $kind done, successful: ${task.isSuccessful}")
    }
}

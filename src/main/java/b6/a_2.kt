package b6

import com.google.android.gms.tasks.OnSuccessListener

/** Told of a task's result (the tasks library's OnSuccessListener). */
interface a_2 : OnSuccessListener<Any?> {
    fun p(o: Any?)

    override fun onSuccess(result: Any?) = p(result)
}

package T5

import com.google.android.gms.tasks.OnFailureListener

/** Told when a task fails (the tasks library's OnFailureListener). */
interface e_2 : OnFailureListener {
    fun d(e: Exception)

    override fun onFailure(e: Exception) = d(e)
}

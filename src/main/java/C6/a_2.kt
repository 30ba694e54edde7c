package C6

import android.os.Looper
import android.util.Log

/** Thread checks for disk work. */
object a_2 {
    // Disk work on the main thread is logged.
    @JvmStatic
    fun X() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.e("C6.a", "Call to disk work on the main thread")
        }
    }
}

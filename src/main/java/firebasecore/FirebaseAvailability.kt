package firebasecore

import android.content.Context
import com.google.firebase.FirebaseApp

/** Whether Firebase can be used: once its default app has been initialized in this process. */
object FirebaseAvailability {
    @JvmStatic
    fun isAvailable(context: Context): Boolean =
        try {
            FirebaseApp.getInstance()
            true
        } catch (e: IllegalStateException) {
            false
        }
}

/*
 * Keeps one process-wide copy of the sign-in account and options strings, read from a private
 * preferences file. account and options stay null until loadAccount or loadOptions runs, and also
 * stay null when nothing is stored under the key.
 */
package app.holder

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.locks.ReentrantLock

/** The stored sign-in account and options, in the app's preferences. */
class SignInStorage private constructor(context: Context) {
    @JvmField
    val lock = ReentrantLock()

    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE)

    var account: String? = null
        private set

    var options: String? = null
        private set

    fun loadAccount() {
        account = read("defaultGoogleSignInAccount")
    }

    fun loadOptions() {
        options = read("defaultGoogleSignInOptions")
    }

    private fun read(key: String): String? {
        lock.lock()
        try {
            return prefs.getString(key, null)
        } finally {
            lock.unlock()
        }
    }

    companion object {
        private var instance: SignInStorage? = null

        /**
         * The application context is held when there is one. Synchronized so that two first calls
         * create only one instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): SignInStorage =
            instance ?: SignInStorage(context.applicationContext ?: context).also { instance = it }
    }
}

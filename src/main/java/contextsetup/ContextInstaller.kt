package contextsetup

import android.content.Context

/**
 * Keeps the application context for code that has no context of its own. Installing again replaces
 * it with the latest context's application context.
 */
object ContextInstaller {

    @Volatile
    @JvmStatic
    var context: Context? = null
        private set

    @JvmStatic
    fun install(context: Context) {
        this.context = context.applicationContext ?: context
    }
}

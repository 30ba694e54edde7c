/*
 * One shared logger writes debug messages, attaching only the first throwable when any are given.
 */
package b1

import android.util.Log

/** The work library's logger. */
class n_2 {

    fun g(tag: String, message: String, vararg throwables: Throwable) {
        if (throwables.isNotEmpty()) Log.d(tag, message, throwables[0]) else Log.d(tag, message)
    }

    companion object {
        private val instance = n_2()

        @JvmStatic
        fun d(): n_2 = instance
    }
}

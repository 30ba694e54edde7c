package com.app.core.util

import android.util.Log
import java.util.Locale

/**
 * Debug logging with one tag; [format] builds a message with the root locale.
 */
class Logger(val tag: String) {

    fun format(message: String, vararg args: Any?): String {
        return String.format(Locale.ROOT, message, *args)
    }

    companion object {
        @JvmStatic
        val instance = Logger("App")

        @JvmStatic
        fun debug(tag: String, message: String) {
            Log.d(tag, message)
        }
    }
}

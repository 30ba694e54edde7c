package measurement

import android.os.Bundle

/** Takes an event: its origin, its name and its parameters. */
interface EventCallback {
    fun onEvent(v: String?, s: String?, b: Bundle?)
}

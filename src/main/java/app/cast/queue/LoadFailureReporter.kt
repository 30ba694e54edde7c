/*
 * Reports that an Item could not be loaded. It shows a short toast with the item's name and logs
 * the tag, name, stack trace and message under onCCException. With a null error, the trace and the
 * message both print as null.
 */
package app.cast.queue

import android.util.Log
import android.widget.Toast
import com.app.core.model.Item

internal class LoadFailureReporter(
    private val manager: CastQueuePlayer,
    private val item: Item,
    private val tag: String,
    private val error: Exception?
) {
    operator fun invoke() {
        val application = manager.application
        val itemLocal = item
        val app = application
        Toast.makeText(app, "Unable to load ${itemLocal.name}", Toast.LENGTH_SHORT).show()
        val name = itemLocal.name
        val trace = error?.stackTrace?.joinToString("\n")
        val message = error?.message
        val text = "\n$tag: Unable to load $name, \nStackTrace: $trace, \nMessage: $message"
        Log.d("onCCException", text)
    }
}

package app.label.adapter

import android.os.Bundle
import app.analytics2.LongPressLogger
import app.cast.queue.CastQueuePlayer

// The Labels tab rows' calls on the player and the loggers, under the names they use.

/** Whether items are cast now, so that the label's images or audio can be played after them. */
fun CastQueuePlayer.isVideoMode(): Boolean = connectedToCastSession && getQueueCount() > 0

fun LongPressLogger.execute(page: String?, filter: String, params: Bundle) = logLongPress(page, filter, params)

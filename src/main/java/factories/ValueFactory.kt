package factories

import android.os.Handler
import android.os.Looper

/**
 * A screen's lazily made values, told apart by kind; kind 6 (the Labels tab) is a handler on the
 * main thread.
 */
class ValueFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        6 -> Handler(Looper.getMainLooper())
        else -> throw IllegalArgumentException("No value of kind $kind")
    }
}

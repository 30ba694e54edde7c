package providers

import androidx.recyclerview.widget.GridLayoutManager

/**
 * A screen's lazily made helpers, told apart by kind; kind 5 (the items screen) is the span size
 * lookup of its one-column grid: every row takes one span.
 */
class CallbackManagerFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        5 -> object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = 1
        }
        // Kind 1: a screen's Facebook callback manager.
        1 -> com.facebook.CallbackManager.Factory.create()
        else -> throw IllegalArgumentException("No value of kind $kind")
    }
}

/*
 * Packs several one-argument actions into one Function1 chosen by kind, with one shared companion
 * instance for each kind from 0 to 4: kind 0 closes a Closeable, kinds 1 to 3 each test whether a
 * WeakReference has been cleared, and any other kind runs a Function0.
 */
package app.data

import java.io.Closeable
import java.lang.ref.WeakReference

/** Single-argument actions selected by [kind]: closing a resource, testing whether a weak
 *  reference has been cleared, or running an action. */
class CacheCleaners(val kind: Int) : Function1<Any?, Any?> {
    companion object {

        @JvmField
        val CLOSE_ACTION = CacheCleaners(0)

        @JvmField
        val IS_REFERENCE_CLEARED = CacheCleaners(1)

        @JvmField
        val IS_REFERENCE_CLEARED_ALT = CacheCleaners(2)

        @JvmField
        val IS_REFERENCE_CLEARED_OTHER = CacheCleaners(3)

        @JvmField
        val INVOKE_ACTION = CacheCleaners(4)
    }

    /**
     * The argument is cast to the type the kind expects, so a mismatched argument throws
     * ClassCastException; closing and running return Unit, while the reference tests return a
     * Boolean.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (p1 as Closeable).close()
                Unit
            }

            1 -> {
                (p1 as WeakReference<*>).get() == null
            }

            2 -> {
                (p1 as WeakReference<*>).get() == null
            }

            3 -> {
                (p1 as WeakReference<*>).get() == null
            }

            else -> {
                (p1 as Function0<*>).invoke()
                Unit
            }
        }
    }
}

package app.collections

import I8.b_2
import Z9.l0_2
import app.collections.x_2
import kotlin.jvm.internal.Lambda
import z8.i_2

/**
 * Function objects used as fold operations over context elements.
 */
class PickOperation(
    arity: Int,
    @JvmField val kind: Int,
) : Lambda<Any?>(arity), b_2 {
    /**
     * Folds [element] into the accumulated value [total]; [kind] selects the operation.
     */
    override fun invoke(total: Any?, element: Any?): Any? = when (kind) {
        // Counts elements that are l0_2; any other element leaves total unchanged.
        0 -> {
            element as i_2
            if (element is l0_2) {
                // A non-Int total counts as 1, so the first match gives 2 and a total of 2 becomes
                // 3.
                val total = (total as? Int) ?: 1
                if (total == 0) element else total + 1
            } else {
                total
            }
        }
        // Keeps the first l0_2 seen; once total is non-null, later elements are ignored.
        1 -> (total as l0_2?) ?: (element as i_2).takeIf { it is l0_2 }
        else -> {
            element as i_2
            total as x_2
        }
    }

    companion object {
        @JvmField
        val COUNTER = PickOperation(2, 0)

        @JvmField
        val PICK_FIRST = PickOperation(2, 1)

        @JvmField
        val KEEP_LEFT = PickOperation(2, 2)
    }
}

package callers

import java.lang.reflect.Field

/** A caller that reads or writes a field. */
abstract class Holder(val field: Field) : Host {
    // A non-null property refuses null.
    protected fun checkValue(notNull: Boolean, value: Any?) {
        if (notNull && value == null) {
            throw IllegalArgumentException("null is not allowed as a value for this property.")
        }
    }
}

/*
 * Writes args[0] to the field on the bound receiver, refusing null when notNull is set.
 */
package callers

import java.lang.reflect.Field

class BoundFieldSetter(field: Field, val notNull: Boolean, val receiver: Any?) : Holder(field) {
    override fun call(args: Array<*>): Any? {
        checkValue(notNull, args[0])
        field.set(receiver, args[0])
        return Unit
    }
}

/*
 * Writes args[0] to the static field, refusing null when notNull is set, and returns Unit.
 */
package callers

import java.lang.reflect.Field

class BoundStaticFieldSetter(field: Field, val notNull: Boolean, val requiresInstance: Boolean) : Holder(field) {
    override fun call(args: Array<*>): Any? {
        checkValue(notNull, args[0])
        field.set(null, args[0])
        return Unit
    }
}

/*
 * Reads the field on the bound receiver; every argument is ignored.
 */
package callers

import java.lang.reflect.Field

class BoundFieldGetter(val receiver: Any?, field: Field) : Holder(field) {
    override fun call(args: Array<*>): Any? = field.get(receiver)
}

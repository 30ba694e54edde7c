/*
 * Reads the static field with no receiver; every argument is ignored.
 */
package callers

import java.lang.reflect.Field

class BoundStaticFieldGetter(field: Field, val requiresInstance: Boolean) : Holder(field) {
    override fun call(args: Array<*>): Any? = field.get(null)
}

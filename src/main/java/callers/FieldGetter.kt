package callers

import java.lang.reflect.Field

/**
 * Reads a field. Kind 0 reads an instance field from args[0]; kind 1 (an object's static field)
 * takes the object as args[0] but reads statically; kind 2 reads a static field.
 */
class FieldGetter(field: Field, val requiresInstance: Boolean, val kind: Int) : Holder(field) {
    override fun call(args: Array<*>): Any? = field.get(if (kind == 0) args[0] else null)
}

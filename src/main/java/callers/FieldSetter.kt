package callers

import java.lang.reflect.Field

/** Writes the last argument to a field; the kinds are those of FieldGetter. */
class FieldSetter(field: Field, val notNull: Boolean, val requiresInstance: Boolean, val kind: Int) : Holder(field) {
    override fun call(args: Array<*>): Any? {
        val value = args.last()
        checkValue(notNull, value)
        field.set(if (kind == 0) args[0] else null, value)
        return Unit
    }
}

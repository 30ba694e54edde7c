package callers

import java.lang.reflect.Method

/** Reads an inline class's underlying value through its unbox method on args[0]. */
class UnboundInlineGetter(val method: Method, val parameterTypes: List<Class<*>>) : Host {
    override fun call(args: Array<*>): Any? = method.invoke(args[0])
}

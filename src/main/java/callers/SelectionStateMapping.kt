package callers

import java.lang.reflect.Method

/** Calls an instance method on the bound receiver. */
class SelectionStateMapping(val method: Method, val receiver: Any?) : Host {
    override fun call(args: Array<*>): Any? = method.invoke(receiver, *args)
}

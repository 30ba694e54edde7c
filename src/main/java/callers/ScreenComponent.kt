package callers

import java.lang.reflect.Method

/** Calls a static method with the bound receiver as its first argument. */
class ScreenComponent(val method: Method, val receiver: Any?) : Host {
    override fun call(args: Array<*>): Any? = method.invoke(null, receiver, *args)
}

package callers

import java.lang.reflect.Method

/** Reads an inline class's underlying value through its unbox method on the bound receiver. */
class AppComponent(val method: Method, val receiver: Any?) : Host {
    override fun call(args: Array<*>): Any? = method.invoke(receiver)
}

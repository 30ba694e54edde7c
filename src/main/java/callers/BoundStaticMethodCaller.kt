package callers

import java.lang.reflect.Method

/** Calls an object's static method; the bound object itself is not passed. */
class BoundStaticMethodCaller(val method: Method) : Host {
    override fun call(args: Array<*>): Any? = method.invoke(null, *args)
}

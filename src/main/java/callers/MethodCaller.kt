package callers

import java.lang.reflect.Method

/**
 * Calls a method. Kind 0 calls an instance method on args[0]; kind 1 (an object's static method)
 * drops the object in args[0]; kind 2 calls a static method with every argument.
 */
class MethodCaller(val kind: Int, val method: Method) : Host {
    override fun call(args: Array<*>): Any? = when (kind) {
        0 -> method.invoke(args[0], *args.copyOfRange(1, args.size))
        1 -> method.invoke(null, *args.copyOfRange(1, args.size))
        else -> method.invoke(null, *args)
    }
}

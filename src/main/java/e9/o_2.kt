package e9

import java.util.concurrent.ConcurrentHashMap

/** The table of types already mapped, filled as mappings are made. */
object o_2 {
    @JvmField
    val d: MutableMap<Any, Any> = ConcurrentHashMap()
}

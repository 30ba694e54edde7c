package K6

import k7.b_2

/**
 * A set of components filled in lazily: providers wait in [a] until [b] holds the instances,
 * then new ones go straight into [b].
 */
class m_2(@JvmField val a: MutableSet<b_2>) {
    @JvmField
    var b: MutableSet<Any?>? = null

    /** Turns the waiting providers into instances. */
    @Synchronized
    fun resolve(): Set<Any?> {
        val set = b ?: HashSet<Any?>().also { instances ->
            for (provider in a) instances.add(provider.get())
            a.clear()
            b = instances
        }
        return set
    }
}

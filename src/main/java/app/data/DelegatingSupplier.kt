/*
 * Wraps a Function0 and adapts its result by kind: kind 0 returns it as a PagedSource, kind 1
 * calls h() when it is an E9.k_2 and otherwise returns it unchanged, and other kinds pass it to
 * w8.k_2.M0.
 */
package app.data

/** Supplier that adapts the value produced by [delegate] according to [kind]. */
class DelegatingSupplier(val delegate: Function0<Any?>, val kind: Int) : Function0<Any?> {
    constructor(dispatcher: Z9.O_2, provider: DeferredAction) : this(provider, 0)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> delegate.invoke() as PagedSource
            1 -> {
                val scope = delegate.invoke() as E9.o_2
                if (scope is E9.k_2) scope.h() else scope
            }

            else -> {
                w8.k_2.M0(delegate() as Iterable<*>)
            }
        }
    }
}

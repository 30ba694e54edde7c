package E9

/** A scope whose members can be listed by kind and name. */
interface q_2 {
    fun f(kindFilter: f_2?, nameFilter: (Any?) -> Boolean): Collection<*>
}

package E9

/** Which kinds of members a scope lists, as a bit mask. */
class f_2(@JvmField val a: Int) {

    fun accepts(kind: Int): Boolean = (a and kind) != 0

    companion object {
        // Every kind of member.
        @JvmField
        val m = f_2(-1)
    }
}

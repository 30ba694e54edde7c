package X

/** The release listeners a view in a pooling container holds, in the order they were added. */
class a_2 {
    @JvmField
    val a: ArrayList<Any?> = ArrayList()
}

package V8

/** Makes the mapped form of a type that has no entry in the mapping table. */
object p_2 {
    @JvmStatic
    fun f(type: i0_2): o_2 = o_2(type)
}

package D6

/** Log tags of the transport runtime. */
object b_2 {
    @JvmStatic
    fun O(tag: String): String = "TransportRuntime.$tag"
}

package c1

/** The work manager: holds the executor its work runs on. */
open class l_2(@JvmField val f: Any)

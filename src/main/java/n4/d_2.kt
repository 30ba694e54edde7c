package n4

/** The receipt of a submitted call; [b] receives its result. */
class d_2(@JvmField val b: Any)

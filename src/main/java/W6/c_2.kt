package W6

/** Sends crash reports through the transport [h]. */
class c_2(@JvmField val h: Any?)

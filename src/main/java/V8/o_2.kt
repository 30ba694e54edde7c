package V8

/** The mapped form of a type. */
class o_2(@JvmField val a: i0_2)

package V8

/** A type to be mapped onto its platform form. */
class i0_2(@JvmField val a: String)

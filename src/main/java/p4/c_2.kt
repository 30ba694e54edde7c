package p4

/** The encoding of transported events, by name (e.g. "proto"). */
class c_2(@JvmField val a: String)

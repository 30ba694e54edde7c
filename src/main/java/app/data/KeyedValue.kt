package app.data

/** A [value], such as a key, paired with a requested size [mode]. */

class KeyedValue(val mode: Int, opcode: Int, val value: Any?)

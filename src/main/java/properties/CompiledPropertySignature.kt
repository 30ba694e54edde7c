package properties

import app.analytics.JvmSignature

/**
 * A Kotlin property's accessors as its metadata names them. Flag 4 marks a getter, 8 a setter; the
 * accessor's name and descriptor are indexes into the string table.
 */
class CompiledPropertySignature(val proto: Proto, val nameResolver: StringTable) : JvmSignature {
    class Proto(val flags: Int, val getter: Accessor?, val setter: Accessor?)

    class Accessor(val nameIndex: Int, val descIndex: Int)

    class StringTable(private val strings: List<String>) {
        fun getString(index: Int): String = strings[index]
    }
}

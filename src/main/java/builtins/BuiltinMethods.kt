package builtins

import names.Identifier

/** Builtin number conversions that take no parameters and have another name on the JVM. */
object BuiltinMethods {
    @JvmField
    val SIGNATURES: Set<String> = setOf("toByte()B", "toShort()S", "toInt()I", "toLong()J", "toFloat()F", "toDouble()D")

    @JvmField
    val NAMES: Set<Identifier> = SIGNATURES.map { Identifier.of(it.substringBefore('(')) }.toSet()
}

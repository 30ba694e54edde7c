/*
 * Finds a method of a class or of its superclasses by matching its name and a JVM method
 * descriptor built from reflection types.
 */
package properties

import signatures.SignatureChecks
import java.lang.reflect.Method

/** The class that declares a property; finds its methods by name and JVM descriptor. */
class Container(val jClass: Class<*>) {

    /**
     * Walks from jClass up the superclass chain through declared methods only, so interfaces are
     * not searched. The first match in the nearest class wins, and the result is null when nothing
     * matches.
     */
    fun findMethodBySignature(name: String, desc: String): Method? {
        var type: Class<*>? = jClass
        while (type != null) {
            for (method in type.declaredMethods) {
                if (method.name == name && descriptorOf(method) == desc) {
                    return method
                }
            }
            type = type.superclass
        }
        return null
    }

    companion object {
        @JvmField
        val SIGNATURE_CHECKS = SignatureChecks

        @JvmStatic
        fun descriptorOf(method: Method): String {
            // For example, int foo(String, long[]) gives "(Ljava/lang/String;[J)I".
            val sb = StringBuilder("(")
            for (parameter in method.parameterTypes) {
                sb.append(descriptorOf(parameter))
            }
            return sb.append(')').append(descriptorOf(method.returnType)).toString()
        }

        @JvmStatic
        fun descriptorOf(type: Class<*>): String = when {
            type == Void.TYPE -> "V"
            type == Integer.TYPE -> "I"
            type == java.lang.Long.TYPE -> "J"
            type == java.lang.Boolean.TYPE -> "Z"
            type == java.lang.Byte.TYPE -> "B"
            type == java.lang.Short.TYPE -> "S"
            type == Character.TYPE -> "C"
            type == java.lang.Float.TYPE -> "F"
            type == java.lang.Double.TYPE -> "D"
            // Arrays recurse on their component type, so int[][] gives "[[I".
            type.isArray -> "[" + descriptorOf(type.componentType!!)
            else -> "L" + type.name.replace('.', '/') + ";"
        }
    }
}

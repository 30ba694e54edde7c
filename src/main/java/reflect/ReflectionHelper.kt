package reflect

import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor

/** Helpers for reflective construction. */
object ReflectionHelper {
    /** Makes a member accessible; null when it cannot be. */
    @JvmField
    val accessor: (AccessibleObject) -> Boolean = { member ->
        try {
            member.isAccessible = true
            true
        } catch (e: Exception) {
            false
        }
    }

    /** "Outer#Outer(String, int)" style text for messages. */
    @JvmStatic
    fun constructorToString(constructor: Constructor<*>): String {
        val builder = StringBuilder(constructor.declaringClass.name)
        builder.append('#').append(constructor.declaringClass.simpleName).append('(')
        constructor.parameterTypes.forEachIndexed { index, type ->
            if (index > 0) builder.append(", ")
            builder.append(type.simpleName)
        }
        return builder.append(')').toString()
    }
}

/*
 * Finds fields and methods by walking from a class up through its superclasses, makes the one it
 * finds accessible, and checks a found method's return type against an expected class. The
 * wrapper-class fields, resolved once through AppUtils.findClassOrNull when the object
 * initialises, let a caller pass a class such as java.lang.Integer and still match a method
 * declared to return primitive int.
 */
package app.reflect

import app.analytics.AppUtils
import java.lang.reflect.Field
import java.lang.reflect.Method

object ReflectHelper {

    val voidType: Class<*>?    = AppUtils.findClassOrNull<Any>("java.lang.Void")
    val booleanType: Class<*>? = AppUtils.findClassOrNull<Any>("java.lang.Boolean")
    val integerType: Class<*>? = AppUtils.findClassOrNull<Any>("java.lang.Integer")
    val longType: Class<*>?    = AppUtils.findClassOrNull<Any>("java.lang.Long")
    val floatType: Class<*>?   = AppUtils.findClassOrNull<Any>("java.lang.Float")
    val doubleType: Class<*>?  = AppUtils.findClassOrNull<Any>("java.lang.Double")

    // ── Field ─────────────────────────────────────────────────────────────────

    fun findField(clazz: Class<*>, name: String): Field {
        var cur: Class<*>? = clazz
        // getDeclaredField sees only a class's own fields, so the loop climbs superclasses; the
        // first declaring class wins, so a subclass field hides a same-named parent field.
        while (cur != null) {
            try {
                val f = cur.getDeclaredField(name)
                f.isAccessible = true
                return f
            } catch (_: NoSuchFieldException) {
                cur = cur.superclass
            }
        }
        // Thrown once the superclass chain runs out; the message names the starting class, not
        // where the search ended.
        throw NoSuchFieldException("Property '${clazz.name}.$name' not found")
    }

    // ── Method ────────────────────────────────────────────────────────────────

    fun findMethod(
        clazz: Class<*>,
        returnType: Class<*>,
        name: String,
        vararg parameterTypes: Class<*>,
    ): Method {
        var cur: Class<*>? = clazz
        while (cur != null) {
            val method = try {
                // Parameter types must match the declaration exactly; the search stops at the
                // first class declaring this signature, and a return mismatch there throws instead
                // of searching further up.
                cur.getDeclaredMethod(name, *parameterTypes)
            } catch (_: NoSuchMethodException) {
                cur = cur.superclass; continue
            }

            if (method.returnType != returnType) {
                val mismatch: () -> Nothing = {
                    throw NoSuchMethodException(
                        "Method '${clazz.name}.$name(${parameterTypes.joinToString(", ") { it.name }})' " +
                            "returns ${method.returnType.name}, expected ${returnType.name}"
                    )
                }

                // 包装类型与对应的基本类型视为匹配，Object 接受任意返回类型
                val isMatch = when (returnType) {
                    voidType, Unit::class.java -> method.returnType == Void::class.java
                            || method.returnType == Unit::class.java
                            || method.returnType == Void.TYPE
                    // Checked only when the exact classes differ, so expecting Boolean matches
                    // primitive boolean; expecting Boolean.TYPE for a method returning the wrapper
                    // reaches else and fails.
                    booleanType -> method.returnType == java.lang.Boolean.TYPE
                    integerType -> method.returnType == Integer.TYPE
                    longType    -> method.returnType == java.lang.Long.TYPE
                    floatType   -> method.returnType == java.lang.Float.TYPE
                    doubleType  -> method.returnType == java.lang.Double.TYPE
                    // Expecting Object accepts any return type, including primitives such as int.
                    Any::class.java -> true
                    else        -> false
                }

                if (!isMatch) mismatch()
            }

            method.isAccessible = true
            return method
        }

        // Reached when no class in the chain declares the name with these parameters; the message
        // reads like 'int pkg.Foo.bar(long)'.
        throw NoSuchMethodException(buildString {
            append("Unable to find method '")
            append(returnType.name); append(' '); append(clazz.name)
            append('.'); append(name); append('(')
            append(parameterTypes.joinToString(", ") { it.name })
            append(")'")
        })
    }
}

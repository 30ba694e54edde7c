package inlining

import callers.Host
import descriptors.CallableMember
import java.lang.reflect.Method

/** Inline class helpers for property callers. */
object LabelWriter {
    // An inline class names its underlying property; other classes give null.
    @JvmStatic
    fun toInlineClass(descriptor: CallableMember?): Class<*>? {
        if (descriptor == null || descriptor.underlyingPropertyName == null) {
            return null
        }
        return descriptor.jClass
    }

    @JvmStatic
    fun findUnboxMethod(inlineClass: Class<*>, descriptor: CallableMember): Method? {
        return try {
            inlineClass.getDeclaredMethod("unbox-impl")
        } catch (e: NoSuchMethodException) {
            null
        }
    }

    // Inline class values in a member's parameters are not boxed here: the caller is used as it is.
    @JvmStatic
    fun wrapCaller(caller: Host, descriptor: CallableMember, isDefault: Boolean): Host {
        return caller
    }

    // A receiver of an inline class member is passed as its underlying value.
    @JvmStatic
    fun coerceReceiver(receiver: Any?, descriptor: CallableMember): Any? {
        val inlineClass = toInlineClass(descriptor.containingDeclaration) ?: return receiver
        if (receiver == null || !inlineClass.isInstance(receiver)) {
            return receiver
        }
        return findUnboxMethod(inlineClass, descriptor)?.invoke(receiver) ?: receiver
    }
}

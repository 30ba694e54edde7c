/*
 * Resolves attributes of a context's theme into TypedValues, either as a nullable result or as a
 * required value that throws a readable IllegalArgumentException.
 */
package common

import android.content.Context
import android.util.TypedValue

object LazyKt {
    // Null when the theme does not set the attribute.
    @JvmStatic
    fun resolveAttribute(context: Context, attr: Int): TypedValue? {
        val value = TypedValue()
        // Passing true follows references, so the value holds the final resource, not another
        // attribute.
        return if (context.theme.resolveAttribute(attr, value, true)) value else null
    }

    @JvmStatic
    fun resolveRequiredAttribute(attr: Int, context: Context, componentName: String?): TypedValue {
        return resolveAttribute(context, attr) ?: throw IllegalArgumentException(
            String.format(
                "%1\$s requires a value for the %2\$s attribute to be set in your app theme.",
                componentName,
                context.resources.getResourceName(attr)
            )
        )
    }
}

/*
 * Answers nullability from the type's marked flag alone.
 */
package types

object NullabilityChecks {
    @JvmStatic
    fun isNullable(type: KotlinType): Boolean = type.isMarkedNullable
}

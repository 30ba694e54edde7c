/*
 * Provides one shared default implementation of TypeSystemContext, which declares no members.
 */
package checker

class DefaultTypeSystemContext : TypeSystemContext {
    companion object {
        @JvmField
        val DEFAULT = DefaultTypeSystemContext()
    }
}

/*
 * Visibility of declarations; CallableMember and FunctionDescriptor both default to PUBLIC.
 */
package descriptors

enum class Visibilities {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}

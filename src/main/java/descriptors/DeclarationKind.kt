/*
 * Kinds of declaration a CallableMember records, one per constant.
 */
package descriptors

enum class DeclarationKind {
    CLASS,
    INTERFACE,
    ANNOTATION_CLASS,
    OBJECT,
    COMPANION_OBJECT,
    PROPERTY,
    FUNCTION
}

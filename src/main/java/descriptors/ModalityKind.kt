/*
 * Modality a FunctionDescriptor records; it stays FINAL until initialize runs.
 */
package descriptors

enum class ModalityKind {
    FINAL,
    SEALED,
    OPEN,
    ABSTRACT
}

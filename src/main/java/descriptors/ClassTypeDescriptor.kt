package descriptors

/** A class's descriptor. */
interface ClassTypeDescriptor : TypeDescriptor

package builtins

import descriptors.ClassTypeDescriptor

/** Maps a platform class to the built-in class that stands for it, or null when none does. */
interface ClassMapper {
    fun mapClass(descriptor: ClassTypeDescriptor): ClassTypeDescriptor?
}

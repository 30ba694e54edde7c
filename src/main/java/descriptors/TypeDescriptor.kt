package descriptors

import types.TypeConstructor

/** A classifier (a class or a type parameter) as the supertype walk reads it. */
interface TypeDescriptor {
    fun getTypeConstructor(): TypeConstructor

    /** The declared descriptor a substituted copy comes from; a declared one returns itself. */
    fun getOriginal(): TypeDescriptor
}

package deserialized

import deserialization.ClassDataLookup
import descriptors.PackageFragmentDeclaration

/** A package fragment read from serialized metadata, with the lookup of its classes' data. */
open class LoadedPackageFragment(@JvmField val packageName: String, @JvmField val classDataLookup: ClassDataLookup) :
    PackageFragmentDeclaration

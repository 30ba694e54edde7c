package deserialization

import names.ClassIdentifier

/** The serialized metadata found for one class, with the class it describes. */
class ClassDataEntry(@JvmField val classId: ClassIdentifier, @JvmField val data: Any?)

package properties

import common.PropertyReference
import descriptors.CallableMember

/** The getter or setter of a property, with the accessor's own descriptor. */
class PropertyAccessorImpl(private val property: PropertyReference, private val descriptor: CallableMember) {
    fun property(): PropertyReference = property

    fun descriptor(): CallableMember = descriptor

    fun isBound(): Boolean = property.isBound
}

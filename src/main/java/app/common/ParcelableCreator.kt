package app.common

import android.os.Parcel
import android.os.Parcelable
import app.render.model.ClassDefinition

/** Parcelable creator shared by several parcelable types; kind 26 builds a ClassDefinition. */
class ParcelableCreator(val kind: Int) : Parcelable.Creator<Any> {

    // Reads the fields in the order ClassDefinition.writeToParcel writes them.
    override fun createFromParcel(source: Parcel): Any {
        return when (kind) {
            26 -> ClassDefinition(
                source.readString()!!,
                source.createStringArrayList()!!,
                source.readInt() != 0,
            )
            else -> throw IllegalArgumentException("No parcelable type for kind $kind")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            26 -> arrayOfNulls<ClassDefinition>(size) as Array<Any?>
            else -> throw IllegalArgumentException("No parcelable type for kind $kind")
        }
    }
}

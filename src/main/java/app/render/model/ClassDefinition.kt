/*
 * Parcelable record of a class name, its ancestor names and an internal flag.
 */
package app.render.model

import android.os.Parcel
import android.os.Parcelable

import app.common.ParcelableCreator

data class ClassDefinition(
    val className: String,
    val ancestors: ArrayList<String>,
    val isInternal: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes className, then ancestors, then isInternal as 1 or 0, and reading must follow this
     * same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(className)
        out.writeStringList(ancestors)
        out.writeInt(if (isInternal) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelableCreator(26)
    }
}

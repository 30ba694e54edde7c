/*
 * Holds one post's id, picture, type, description, creation time and optional source, and writes
 * and reads these fields through a Parcel so the platform can pass instances between components.
 */
package com.app.core.model

import android.os.Parcel
import android.os.Parcelable

data class FacebookPost(
        var id: String,
        var full_picture: String,
        var type: String,
        var description: String,
        var created_time: Long,
        var source: String?
) : Parcelable {
    /**
     * Writes the fields in declaration order; createFromParcel reads them back in that same order,
     * so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(full_picture)
        parcel.writeString(type)
        parcel.writeString(description)
        parcel.writeLong(created_time)
        parcel.writeString(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FacebookPost> {
        override fun createFromParcel(parcel: Parcel): FacebookPost {
            // The first four strings are forced non-null with !!, so a parcel holding null in any
            // of them throws; only source may be null.
            return FacebookPost(
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readLong(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FacebookPost?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up by
         * that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FacebookPost> = Creator()
    }
}

/*
 * Label model whose constructor properties hold the data, while the other properties are aliases
 * that read and write those same fields under other names, some through other aliases. Equality
 * uses the id, the name ignoring case and the key exactly; the hash uses only id and key, so
 * labels that are equal always hash alike.
 */
package app.label.model

import android.os.Parcel
import android.os.Parcelable

class Label(
    var id: Int = 0,
    var checked: Boolean = false,
    var name: String? = "",
    var description: String = "",
    var sortOrder: Int? = 0,
    var groupId: Int? = -1,
    var key: String? = "",
) : Parcelable {

    // The stored columns under their database names.
    var nameLowerCase: String?
        get() = description
        set(value) {
            // A null is stored as an empty string, because description isn't nullable.
            description = value ?: ""
        }

    var favorite: Boolean
        get() = checked
        set(value) {
            checked = value
        }

    var reserved: Int?
        get() = sortOrder
        set(value) {
            sortOrder = value
        }

    var parentLabelId: Int?
        get() = groupId
        set(value) {
            groupId = value
        }

    var json: String?
        get() = key
        set(value) {
            key = value
        }

    // The same columns under the names the label import uses.
    var labelId: Int
        get() = id
        set(value) {
            id = value
        }

    var label: String?
        get() = name
        set(value) {
            name = value
        }

    /**
     * Goes through reserved, so it ends in sortOrder.
     */
    var type: Int?
        get() = reserved
        set(value) {
            reserved = value
        }

    /**
     * Goes through parentLabelId, so it ends in groupId.
     */
    var parentId: Int?
        get() = parentLabelId
        set(value) {
            parentLabelId = value
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int = 0

    /**
     * The names "Tag" and "tag" count as equal here, while keys must match case for case; two null
     * names or two null keys also match.
     */
    override fun equals(other: Any?): Boolean {
        other as Label
        return id == other.id
                &&
                name.equals(
                    other = other.name,
                    true
                )
                &&
                key.equals(
                    other = other.key,
                    ignoreCase = false
                )
    }

    override fun hashCode(): Int = 31 * id + (key?.hashCode() ?: 0)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Label> = object : Parcelable.Creator<Label> {
            override fun createFromParcel(source: Parcel): Label = Label()

            override fun newArray(size: Int): Array<Label?> = arrayOfNulls(size)
        }

        @JvmField
        val DIFF_CALLBACK = LabelDiffCallback()
    }

}

package app.label.model

/**
 * A row of the LabelItem table: one item kept in one label, at its place [sequenceId].
 */
class LabelItemEntity {
    @JvmField
    var id: Int = 0
    @JvmField
    var labelId: Int? = null
    @JvmField
    var itemId: Long = 0
    @JvmField
    var type: Int? = null
    @JvmField
    var source: Int? = null
    @JvmField
    var favorite: Boolean = false
    @JvmField
    var sourceId: String? = null
    @JvmField
    var sequenceId: Int = 0
    @JvmField
    var json: String? = null
    @JvmField
    var title: String? = null
    @JvmField
    var description: String? = null
    @JvmField
    var primaryThumbnailImagePath: String? = null
    @JvmField
    var secondaryThumbnailImagePath: String? = null
    @JvmField
    var path: String? = null
    @JvmField
    var since: Long? = null

    // The same columns under the names of the item they came from.
    var name: String?
        get() = title
        set(value) {
            title = value
        }

    var status: Int?
        get() = source
        set(value) {
            source = value
        }

    var groupId: Int?
        get() = labelId
        set(value) {
            labelId = value
        }

    var flagged: Boolean
        get() = favorite
        set(value) {
            favorite = value
        }

    var lastModified: String?
        get() = sourceId
        set(value) {
            sourceId = value
        }

    var childrenInfo: String?
        get() = json
        set(value) {
            json = value
        }
}

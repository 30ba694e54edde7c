/*
 * Holds one LabelItem row as public mutable fields with no checks. The properties below the fields
 * keep no state of their own: each reads and writes one field, so a column can have several names,
 * and setting any name changes all of them.
 */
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

    /**
     * Shares source with state, so writing either changes both.
     */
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

    /**
     * Shares sourceId with mimeType, so writing a MIME type replaces this value too.
     */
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

    // The same columns under the names the play action reads them by.
    var artist: String?
        get() = title
        set(value) {
            title = value
        }

    var displayName: String?
        get() = path
        set(value) {
            path = value
        }

    var mimeType: String?
        get() = sourceId
        set(value) {
            sourceId = value
        }

    var starred: Boolean
        get() = favorite
        set(value) {
            favorite = value
        }

    /**
     * Aliases type, so a duration written here is read back as the row's type.
     */
    var duration: Int?
        get() = type
        set(value) {
            type = value
        }

    var state: Int?
        get() = source
        set(value) {
            source = value
        }

    var album: String?
        get() = description
        set(value) {
            description = value
        }

    /**
     * Aliases labelId, so a rating of 3 makes the row's labelId 3.
     */
    var rating: Int?
        get() = labelId
        set(value) {
            labelId = value
        }

    var dateAdded: Long?
        get() = since
        set(value) {
            since = value
        }

    /**
     * Aliases id, not sequenceId, so setting a sort order of 5 makes id 5.
     */
    var sortOrder: Int
        get() = id
        set(value) {
            id = value
        }

    // The thumbnail columns under the names the path update service writes them by.
    var uri: String?
        get() = primaryThumbnailImagePath
        set(value) {
            // uri writes the primary thumbnail path and mediaUri the secondary one.
            primaryThumbnailImagePath = value
        }

    var mediaUri: String?
        get() = secondaryThumbnailImagePath
        set(value) {
            secondaryThumbnailImagePath = value
        }
}

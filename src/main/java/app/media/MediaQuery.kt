/*
 * Carries one content-resolver query (URI, projection, selection, arguments and sort order) plus
 * its Type and an inline-ads flag, and is Parcelable so it can be passed between components.
 */
package app.media

import android.net.Uri
import android.os.Parcelable
import com.app.core.model.Type
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaQuery(
    val uri: Uri?,
    val projection: Array<String>,
    val selection: String?,
    val selectionArgs: Array<String>?,
    var sortOrder: String?,
    var type: Type,
    var showInlineAds: Boolean
) : Parcelable {
    /**
     * This is the short form MediaQueries uses: selectionArgs is null and showInlineAds starts
     * false.
     */
    constructor(uri: Uri?, projection: Array<String>, selection: String?,
        sortOrder: String?, type: Type
    ) : this(
        uri,
        projection,
        selection,
        null,
        sortOrder,
        type,
        false)

    /** The name the gallery screens give showInlineAds. */
    var inlineAdsEnabled: Boolean
        get() = showInlineAds
        set(value) {
            showInlineAds = value
        }

    // The string form is labelled "Query"
    override fun toString(): String =
        "Query(uri=" + uri + ", projection=" + projection.contentToString() + ", selection=" + selection +
            ", selectionArgs=" + selectionArgs.contentToString() + ", sortOrder=" + sortOrder + ", type=" + type +
            ", showInlineAds=" + showInlineAds + ")"
}

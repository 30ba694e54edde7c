package app.share

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.analytics2.ShareConfig
import com.app.R
import com.app.core.model.Item

/**
 * Shares items' content URIs with another app. With [trackResult] the chooser is started for
 * request code 4321, whose outcome the cast player activity logs.
 */
object ShareHelper {

    /** Shares the current selection; nothing happens while it is empty. */
    @JvmStatic
    fun share(activity: Activity, items: androidx.lifecycle.LiveData<List<Item>>, shareEventUseCase: ShareConfig, params: Map<String, String>, trackResult: Boolean = true) {
        shareItems(activity, ArrayList(items.value ?: emptyList()), shareEventUseCase, params, trackResult)
    }

    /** Shares one item from a screen's item popup menu, logged under the screen's page name. */
    @JvmStatic
    fun sharePopupItem(activity: Activity, item: Item, shareEventUseCase: ShareConfig, page: String, filterType: String) {
        shareItems(activity, arrayListOf(item), shareEventUseCase,
            mapOf("page" to page, "from" to "Popup Menu", "count" to "1", "filter_type" to filterType), false)
    }

    @JvmStatic
    fun shareItems(activity: Activity, items: MutableList<Item>, shareEventUseCase: ShareConfig, params: Map<String, String>, trackResult: Boolean = true) {
        val uris = ArrayList<Uri>(items.mapNotNull { it.path?.let(Uri::parse) })
        if (uris.isEmpty()) {
            return
        }
        val intent = if (uris.size == 1) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        }
        intent.type = mimeType(items)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val bundle = Bundle()
        params.forEach { (key, value) -> bundle.putString(key, value) }
        shareEventUseCase.analytics.logEvent("share", bundle)
        val chooser = Intent.createChooser(intent, activity.getString(R.string.share_chooser_title))
        if (trackResult) {
            activity.startActivityForResult(chooser, 4321)
        } else {
            activity.startActivity(chooser)
        }
    }

    /** One kind of media gives its own type, a mix gives any type. */
    private fun mimeType(items: List<Item>): String {
        val kinds = items.map {
            when (it.type) {
                0, 7, 9 -> "image/*"
                1, 8, 10 -> "video/*"
                else -> "audio/*"
            }
        }.distinct()
        return if (kinds.size == 1) kinds[0] else "*/*"
    }
}

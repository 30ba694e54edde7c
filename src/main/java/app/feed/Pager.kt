package app.feed

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.itemlist.ItemPagedListAdapter
import com.app.R
import com.app.core.model.Item

/** The feed's row: thumbnail, type badge and selection box of gallery_item_view. */
class Pager(view: View) : RecyclerView.ViewHolder(view) {
    val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
    val typeBadge: View = view.findViewById(R.id.typeBadge)
    val checkBox: CheckBox = view.findViewById(R.id.checkBox)
}

/** The feed compares items as the gallery's paged list does. */
val Item.Companion.DIFF_CALLBACK get() = ItemPagedListAdapter.DIFF_CALLBACK

/*
 * One adapter backs three lists, and the constructor that runs fixes the mode: queue detail,
 * detail page, or cast queue. Modes 0 and 1 read rows from items, a List of Item that setItems
 * replaces. Mode 2 reads rows from source, the player's queue. onCreateViewHolder and
 * onBindViewHolder branch on the adapter's own viewType field, so every row in a list uses one
 * layout and holder class. A selected position, changed through setSelectedPosition, outlines or
 * raises that row, and a change rebinds the whole list.
 */
package app.queuedetail.ui

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppUtils
import app.analytics.ImageLoader
import app.cast.adapter.ItemDetailViewHolder
import app.devices.DeviceActionListener
import app.cast.queue.CastQueuePlayer
import app.cast.ui.PlaybackFragment
import app.detail.ui.PageViewHolder
import app.coroutines2.CoroutineUtils
import com.app.R
import com.app.core.model.Item
import com.app.core.model.Type
import com.app.detail.DetailPageFragment
import com.app.queuedetail.QueueDetailPageFragment
import java.util.concurrent.TimeUnit

class QueueItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0: queue detail list, 1: detail page list, 2: cast queue list
    val viewType: Int
    /**
     * In mode 2 this is cast to Activity to show the dialog. The constructor for that mode takes a
     * FragmentActivity, so the cast holds there.
     */
    val context: Context
    // The item list in modes 0 and 1, the click listener in mode 2
    var items: Any
    // The click listener in modes 0 and 1, the item list in mode 2
    val source: Any
    /**
     * -1 means no selection, since no valid bindingAdapterPosition equals it. Writing the field
     * directly skips the rebind that setSelectedPosition triggers.
     */
    @JvmField
    var selectedPosition: Int
    // The cast queue list's click listener (mode 2).
    val callback get() = items
    // The cast queue row whose dialog has been shown for the current selection, -1 for none.
    private var dialogPosition: Int = -1

    /**
     * Mode 2 needs player.queue to be an ArrayList, because getItemCount and onBindViewHolder cast
     * source to one.
     */
    constructor(context: FragmentActivity, player: CastQueuePlayer, queueItemClickListener: PlaybackFragment) : super() {
        this.viewType = 2
        this.selectedPosition = -1
        this.context = context
        this.items = queueItemClickListener
        this.source = player.queue
    }

    /**
     * Mode 0 starts with an empty list, so nothing shows until setItems is called.
     */
    constructor(context: Context, clickListener: QueueDetailPageFragment) : super() {
        this.viewType = 0
        this.selectedPosition = -1
        this.context = context
        this.source = clickListener
        this.items = emptyList<Item>()
    }

    /**
     * Mode 1 also starts empty. The fragment is kept in source so onCreateViewHolder can give it
     * to each PageViewHolder.
     */
    constructor(context: Context, clickListener: DetailPageFragment) : super() {
        this.viewType = 1
        this.selectedPosition = -1
        this.context = context
        this.source = clickListener
        this.items = emptyList<Item>()
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            // Example: after setItems with 5 items, modes 0 and 1 report 5. Mode 2 reports the
            // queue's current size instead.
            0, 1 -> (items as List<*>).size
            else -> (source as ArrayList<*>).size
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val holder = viewHolder as QueueDetailViewHolder
                val item = (items as List<*>).get(position) as Item
                // The selection is compared with holder.bindingAdapterPosition, not with the position argument.
                val selected = selectedPosition == holder.bindingAdapterPosition
                if (selected) {
                    holder.card.setStrokeColor(ContextCompat.getColor(holder.itemView.context, R.color.colorAccent))
                } else {
                    holder.card.setStrokeColor(ContextCompat.getColor(holder.itemView.context, android.R.color.transparent))
                }
                // Each bind attaches a new listener. The listener captures this item, but the
                // position is read at click time.
                holder.itemView.setOnClickListener(ItemClickListener(holder, 0, item))
                // Visibility 8 is View.GONE, so the container is hidden in every row of this list.
                holder.container!!.setVisibility(8)
                // Audio songs load through loadThumbnail and other types through loadImage. Both
                // need a non-null primary thumbnail path, or the bind throws.
                if (AppUtils.getItemType(item) === Type.GALLERY_AUDIO_SONG) {
                    val text = item.primaryThumbnailImagePath!!
                    ImageLoader.loadThumbnail(
                        holder.thumbnail.context, text,
                        holder.thumbnail
                    )
                } else {
                    val text = item.primaryThumbnailImagePath!!
                    ImageLoader.loadImage(
                        holder.itemView.context, text, holder.thumbnail
                    )
                }
            }
            1 -> {
                val holder = viewHolder as PageViewHolder
                val item = (items as List<*>).get(position) as Item
                val type = AppUtils.getItemType(item)
                // The row is hidden and blanked first, so a recycled holder keeps no duration from
                // an earlier video or song row.
                holder.contentLayout!!.setVisibility(8)
                holder.titleView.setText("")
                val selected = selectedPosition == holder.bindingAdapterPosition
                if (selected) {
                    holder.cardView.setStrokeColor(ContextCompat.getColor(holder.itemView.context, R.color.colorAccent))
                } else {
                    holder.cardView.setStrokeColor(ContextCompat.getColor(holder.itemView.context, android.R.color.transparent))
                }
                val arr = arrayOf<Type>(
                    Type.GALLERY_VIDEO, Type.GALLERY_AUDIO_SONG
                )
                // Video and audio rows show the content layout with a duration. Every other type
                // gets only an icon, taken from the secondary thumbnail path.
                if (type in arr) {
                    holder.contentLayout!!.setVisibility(0)
                    holder.thumbnailView.setImageResource(R.drawable.ic_launcher_background)
                    // Video and audio items must carry a non-null duration, or the !! throws.
                    val duration = item.duration!!
                    // An empty duration leaves titleView blank.
                    if (duration.length > 0) {
                        val check = item.duration!!
                        // A value containing ':' is shown as given. Otherwise it must parse as a
                        // Long, or toLong throws NumberFormatException.
                        if (check.contains(':')) {
                            holder.titleView.setText(item.duration)
                        } else {
                            // Duration given in milliseconds, shown as m:ss
                            val millis = item.duration!!.toLong()
                            // Example: 125000 ms gives 2 minutes, and 125 % 60 = 5 seconds is one
                            // digit, so the text is 2:05. 754000 ms gives 12:34. Minutes are not
                            // capped, so 3725000 ms shows 62:05.
                            val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
                            val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
                            if (seconds.toString().length == 1) {
                                val sb = StringBuilder()
                                sb.append(minutes)
                                sb.append(":0")
                                sb.append(seconds)
                                holder.titleView.setText(sb.toString())
                            } else {
                                val sb1 = StringBuilder()
                                sb1.append(minutes)
                                sb1.append(':')
                                sb1.append(seconds)
                                holder.titleView.setText(sb1.toString())
                            }
                        }
                    }
                    if (type === Type.GALLERY_VIDEO) {
                        val value = holder.itemView.context
                        val path = item.primaryThumbnailImagePath!!
                        // Paths beginning with "content" are passed as a parsed Uri; all others go
                        // as the raw string.
                        val check: Any = if (path.startsWith("content")) {
                            Uri.parse(path)
                        } else {
                            path
                        }
                        ImageLoader.loadImage(value, check, holder.iconView)
                    } else {
                        val value = holder.iconView.context
                        val text = item.primaryThumbnailImagePath!!
                        ImageLoader.loadThumbnail(value, text, holder.iconView)
                    }
                } else {
                    val value = holder.itemView.context
                    val path = item.secondaryThumbnailImagePath!!
                    val check: Any = if (path.startsWith("content")) {
                        Uri.parse(path)
                    } else {
                        path
                    }
                    ImageLoader.loadImage(value, check, holder.iconView)
                }
                holder.itemView.setOnClickListener(ItemClickListener(holder, 1, item))
            }
            else -> {
                val holder = viewHolder as ItemDetailViewHolder
                val item = (source as ArrayList<*>).get(position) as Item
                holder.nameView.setText(item.name)
                holder.descriptionView.setText(item.description)
                // Type codes 0, 9, 1 and 10 load the full image. For other types, an empty path
                // shows the item_background drawable and any other path loads a thumbnail.
                val isMedia = item.type in arrayOf(0, 9, 1, 10)
                val imageView = holder.imageView
                val adapter = holder.adapter
                if (isMedia) {
                    ImageLoader.loadImage(
                        adapter.context, item.primaryThumbnailImagePath!!, imageView
                    )
                } else if (item.primaryThumbnailImagePath == "") {
                    val drawable: Drawable = AppCompatResources.getDrawable(adapter.context, R.drawable.item_background)!!
                    ImageLoader.loadImage(
                        adapter.context, drawable, imageView
                    )
                } else {
                    val title = adapter.context
                    val value = item.primaryThumbnailImagePath!!
                    ImageLoader.loadThumbnail(title, value, imageView)
                }
                // The selection is compared with the holder's current adapter position, not the
                // position argument.
                val holderPosition = holder.bindingAdapterPosition
                val card = holder.cardView
                val itemView = holder.itemView
                // The selected row is highlighted, raised and opens a dialog once per selection. A
                // rebind of that row, including one from notifyDataSetChanged, does not show the
                // dialog again.
                if (holderPosition == adapter.selectedPosition) {
                    card.setBackground(AppCompatResources.getDrawable(itemView.context, R.drawable.toolbar_background))
                    card.setCardElevation(8.0f)
                    // Example: select row 3 and, when it binds, dialogPosition becomes 3 and the
                    // dialog opens once. Selecting row 5 later sets it to 5 when that row binds,
                    // so row 5's dialog opens too.
                    if (dialogPosition != holderPosition) {
                        dialogPosition = holderPosition
                        val activity = adapter.context as Activity
                        val title = adapter.context.getString(R.string.label_title)
                        val text = adapter.context.getString(R.string.album_subtitle)
                        CoroutineUtils.showDialog(
                            activity, title, text, holder.itemView, "30"
                        ).show()
                    }
                } else {
                    card.setBackground(AppCompatResources.getDrawable(itemView.context, R.drawable.label_background))
                    card.setCardElevation(0.0f)
                    // The marker is cleared only when the row that showed the dialog rebinds
                    // unselected. Selecting that row again later then shows the dialog anew.
                    if (dialogPosition == holderPosition) {
                        dialogPosition = -1
                    }
                }
                // Clicks go to DeviceActionListener with kind 2, carrying the holder's adapter,
                // the item and the holder.
                itemView.setOnClickListener(DeviceActionListener(adapter, item, holder, 2))
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater
        var view: View
        // The branch uses the adapter's mode, not itemViewType. Modes 0 and 1 inflate the same
        // page_fragment layout but wrap it in different holder classes.
        when (viewType) {
            0 -> {
                inflater = LayoutInflater.from(context)
                view = inflater.inflate(R.layout.page_fragment, group, false)
                return QueueDetailViewHolder(view, source as QueueDetailPageFragment)
            }
            1 -> {
                inflater = LayoutInflater.from(context)
                view = inflater.inflate(R.layout.page_fragment, group, false)
                return PageViewHolder(view, source as DetailPageFragment)
            }
            else -> {
                inflater = LayoutInflater.from(context)
                val layout2 = R.layout.item_detail_view
                view = inflater.inflate(layout2, group, false)
                // The mode 2 holder receives this adapter itself rather than a fragment listener.
                return ItemDetailViewHolder(this, view)
            }
        }
    }

    /**
     * Rows in modes 0 and 1 come from this list. Mode 2 counts and binds from source, so a list
     * set there changes no rows. Every call rebinds all rows, even if the list is equal.
     */
    fun setItems(list: List<Item>) {
        this.items = list
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        // Passing the current position does nothing, so a repeated selection does not rebind. Any
        // other value rebinds every row, so the old and new rows both redraw their outline.
        // Passing -1 clears the selection.
        if (selectedPosition != position) {
            selectedPosition = position
            notifyDataSetChanged()
        }
    }
}

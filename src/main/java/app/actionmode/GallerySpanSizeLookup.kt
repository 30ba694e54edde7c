/*
 * Tells a grid how many columns each position spans: an ad item fills a whole row and every other
 * item spans one column. kind fixes which concrete fragment the generic fragment is cast to and
 * which list is read. Image and video read pagedList, and music reads currentList. type then picks
 * the integer resource that gives the ad's width. A missing list, a position past the end, a null
 * item, a non-ad item or an IndexOutOfBoundsException all give 1.
 */
package app.actionmode

import app.grid.SpanSizeBase
import app.media3.ItemActionFragment
import com.app.core.model.Item
import com.app.core.model.Type
import com.app.gallery.ImageFragment
import com.app.gallery.VideoFragment
import com.app.music.MusicFragment

// kind picks the fragment behind the grid: 0 images, 1 videos, anything else music
class GallerySpanSizeLookup(
    private val fragment: ItemActionFragment,
    private val type: Type,
    private val kind: Int
) : SpanSizeBase(1) {

    /**
     * Example: with kind 0, type GALLERY_IMAGE_BUCKETS and an ad item at the position, the result
     * is buckets_folder_span_count; a normal item at that position gives 1.
     */
    override fun getSpanSize(position: Int): Int {
        return when (kind) {
            0 -> {
                try {
                    // kind must match the fragment's real class, because only
                    // IndexOutOfBoundsException is caught below.
                    val fragment = fragment as ImageFragment
                    // Positions at or past the list size are answered with 1 without reading the
                    // list.
                    if (fragment.pagedList != null && position < fragment.pagedList!!.items.size) {
                        val spanCountBasedOnOrientation =
                            if (type == Type.GALLERY_IMAGE_BUCKETS)
                                // Image bucket grids use the folder span count, and every other
                                // image type uses the list span count.
                                fragment.requireActivity().resources.getInteger(R.integer.buckets_folder_span_count)
                            else
                                fragment.requireActivity().resources.getInteger(R.integer.buckets_list_span_count)
                        val mediaItem: Item? = fragment.pagedList!!.items[position]
                        // Items hold their type as an Int, so it is compared with the ordinal of
                        // TYPE_AD rather than with the enum value.
                        if (mediaItem != null && mediaItem.type != null && mediaItem.type == Type.TYPE_AD.ordinal) {
                            spanCountBasedOnOrientation
                        } else 1
                    } else 1
                } catch (e: IndexOutOfBoundsException) {
                    // Any index failure is logged and the position falls back to a single column.
                    e.printStackTrace()
                    1
                }
            }
            1 -> {
                try {
                    val fragment = fragment as VideoFragment
                    if (fragment.pagedList != null && position < fragment.pagedList!!.items.size) {
                        val spanCountBasedOnOrientation =
                            when {
                                type == Type.GALLERY_VIDEO_BUCKET -> {
                                    // context!! throws when the fragment has no context, and that
                                    // exception is not caught here.
                                    fragment.context!!.resources.getInteger(R.integer.buckets_folder_span_count)
                                }
                                else -> {
                                    fragment.context!!.resources.getInteger(R.integer.buckets_list_span_count)
                                }
                            }
                        val mediaItem: Item? = fragment.pagedList!!.items[position]
                        if (mediaItem != null && mediaItem.type != null && mediaItem.type == Type.TYPE_AD.ordinal) {
                            spanCountBasedOnOrientation
                        } else 1
                    } else 1
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                    1
                }
            }
            else -> {
                try {
                    val fragment = fragment as MusicFragment
                    if (fragment.currentList != null && position < fragment.currentList!!.items.size) {
                        val spanCountBasedOnOrientation =
                            if (type == Type.GALLERY_AUDIO_GENRE)
                                // Genre grids make ads one column wider than the folder count, so
                                // a folder count of 3 gives 4. Other music types use the folder
                                // count, not the list count.
                                fragment.resources.getInteger(R.integer.buckets_folder_span_count) + 1
                            else
                                fragment.resources.getInteger(R.integer.buckets_folder_span_count)
                        val mediaItem: Item? = fragment.currentList!!.items[position]
                        if (mediaItem != null && mediaItem.type != null && mediaItem.type == Type.TYPE_AD.ordinal) {
                            spanCountBasedOnOrientation
                        } else 1
                    } else 1
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                    1
                }
            }
        }
    }
}

package app.queuedetail.ui

import com.app.core.model.Item
import com.app.queuedetail.QueueDetailPageFragment

/**
 * A tap on a thumbnail of the queue detail strip: the receiver jumps to that item and the page
 * follows it.
 */
fun QueueDetailPageFragment.selectItemAt(position: Int, item: Item) {
    player.castSession?.remoteMediaClient?.queueJumpToItem(player.findItemIndex(position), null)
    currentPosition = position
    currentItem2 = item
    selectItem(position, item)
}

package queueholder

import app.cast.adapter.ItemDetailViewHolder

/** The cast queue list's row, under the name the device listeners use. */
typealias QueueItemHolder = ItemDetailViewHolder

package app.home.selection

import app.media2.MediaTaskHolder
import com.app.core.model.Item

/** The items a group item holds (a folder's images or videos, an album's, genre's, artist's or playlist's songs). */
fun MediaTaskHolder.getChildItems(item: Item) = buildItemRequests(item)

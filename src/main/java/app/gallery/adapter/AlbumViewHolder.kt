package app.gallery.adapter

import android.view.View

/** A gallery row of a music group (an album): its menu click opens the item menu of its type. */
abstract class AlbumViewHolder(view: View) : GalleryItemViewHolder(view)

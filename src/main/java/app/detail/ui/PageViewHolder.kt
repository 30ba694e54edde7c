/*
 * Caches the views of one page row and keeps the DetailPageFragment passed in as listener.
 */
package app.detail.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.app.R
import com.app.detail.DetailPageFragment
import com.google.android.material.card.MaterialCardView

class PageViewHolder(view: View, val listener: DetailPageFragment) :
    RecyclerView.ViewHolder(view) {

    val iconView: ImageView = view.findViewById(R.id.icon)
    val thumbnailView: ImageView = view.findViewById(R.id.thumbnail)
    val titleView: TextView = view.findViewById(R.id.title)
    /**
     * Only contentLayout is nullable; the other properties throw NullPointerException at
     * construction if the layout lacks their id.
     */
    val contentLayout: ConstraintLayout? = view.findViewById(R.id.content)
    val cardView: MaterialCardView = view.findViewById(R.id.card)
}

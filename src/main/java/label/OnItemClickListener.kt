package label

/**
 * Told the position of the page or row that was clicked.
 */
fun interface OnItemClickListener {
    fun onItemClick(position: Int)
}

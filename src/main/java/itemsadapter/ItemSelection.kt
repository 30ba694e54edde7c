package itemsadapter

/**
 * Whether the paged item lists are selecting items; shared by every row.
 */
object ItemSelection {
    @JvmField
    var isSelectionMode: Boolean = false
}

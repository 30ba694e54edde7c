package overlay

/** Hears the cast intro overlay being dismissed, under the bottom-navigation home's name. */
interface OverlayDismissListener : NavigationItemListener {
    fun onOverlayDismissed()

    override fun onDismissed() = onOverlayDismissed()
}

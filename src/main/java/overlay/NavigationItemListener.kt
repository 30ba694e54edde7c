package overlay

/** Hears the cast intro overlay being dismissed. */
interface NavigationItemListener {
    fun onDismissed()
}

package filter

import androidx.lifecycle.ViewModel

/** The home tabs' shared filter state; home only makes it, for the tabs to share. */
class FilterViewModel : ViewModel()

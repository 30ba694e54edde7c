package toolbarmodel

import androidx.lifecycle.ViewModel

/** The home toolbar's state shared by the tabs; home only makes it, for the tabs to share. */
class ToolbarViewModel : ViewModel()

package selfcontained

import androidx.lifecycle.ViewModel

/** A view model without dependencies, made by [SelfContainedViewModelFactory]. */
class SelfContainedViewModel : ViewModel()

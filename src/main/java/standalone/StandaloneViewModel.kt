package standalone

import androidx.lifecycle.ViewModel

/** A view model without dependencies, made by [StandaloneViewModelFactory]. */
class StandaloneViewModel : ViewModel()

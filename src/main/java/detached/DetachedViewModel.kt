package detached

import androidx.lifecycle.ViewModel

/** A view model without dependencies, made by [DetachedViewModelFactory]. */
class DetachedViewModel : ViewModel()

package stateless

import androidx.lifecycle.ViewModel

/** A view model without dependencies, made by [StatelessViewModelFactory]. */
class StatelessViewModel : ViewModel()

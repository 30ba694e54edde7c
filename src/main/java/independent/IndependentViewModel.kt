package independent

import androidx.lifecycle.ViewModel

/** A view model without dependencies, made by [IndependentViewModelFactory]. */
class IndependentViewModel : ViewModel()

package independent

import toolbarmodel.ToolbarViewModel

/** A view model without dependencies, made by [IndependentViewModelFactory]: the graph's toolbar state. */
typealias IndependentViewModel = ToolbarViewModel

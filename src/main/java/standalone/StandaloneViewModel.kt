package standalone

import filter.FilterViewModel

/** A view model without dependencies, made by [StandaloneViewModelFactory]: the graph's gallery filter. */
typealias StandaloneViewModel = FilterViewModel

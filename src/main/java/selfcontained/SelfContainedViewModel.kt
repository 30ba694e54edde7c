package selfcontained

import app.home.selection.LabelViewModel

/** A view model without dependencies, made by [SelfContainedViewModelFactory]: the graph's home media type. */
typealias SelfContainedViewModel = LabelViewModel

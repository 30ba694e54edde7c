package stateless

import app.cast.viewmodel.CastViewModel

/** A view model without dependencies, made by [StatelessViewModelFactory]: the graph's cast state. */
typealias StatelessViewModel = CastViewModel

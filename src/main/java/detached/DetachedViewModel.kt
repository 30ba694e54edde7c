package detached

import app.itemslist.listeners.ItemStateModel

/** A view model without dependencies, made by [DetachedViewModelFactory]: the graph's item selection state. */
typealias DetachedViewModel = ItemStateModel

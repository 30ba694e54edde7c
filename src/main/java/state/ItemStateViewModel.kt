package state

import app.itemslist.listeners.ItemStateModel

/**
 * The selection view model of the list screens is the items screen's ItemStateModel.
 */
typealias ItemStateViewModel = ItemStateModel

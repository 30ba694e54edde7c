package app.items.adapter

import labelitems.LabelItemsAdapter

/**
 * The adapter of the items screen's label list is the label items adapter.
 */
typealias ItemsAdapter = LabelItemsAdapter

package app.data

import androidx.paging.PagedList
import app.label.model.Label

/** The labels as the label list pages them. */
typealias ItemLabel = PagedList<Label>

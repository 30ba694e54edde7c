package data

import androidx.paging.PagedList
import app.label.model.Label

/** The page-loaded labels that the add-to-label sheet lists. */
typealias LabelData = PagedList<Label>

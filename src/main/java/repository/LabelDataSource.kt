package repository

import app.label.db.LabelPagingSource

/**
 * The data source of the Labels tab is the label paging source.
 */
typealias LabelDataSource = LabelPagingSource

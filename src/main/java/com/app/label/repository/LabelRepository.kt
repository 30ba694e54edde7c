package com.app.label.repository

import app.label.db.LabelDao

/**
 * The label repository is the label DAO wrapper: built from the Room DAO and the paging factory.
 */
typealias LabelRepository = LabelDao

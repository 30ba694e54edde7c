package com.app.label.model

/** A row of the LabelItem table, under the name the path update service uses. */
typealias LabelItem = app.label.model.LabelItemEntity

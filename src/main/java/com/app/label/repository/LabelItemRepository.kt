package com.app.label.repository

/** The label item repository, under the name the path update service uses. */
typealias LabelItemRepository = app.label.repository.LabelItemRepository

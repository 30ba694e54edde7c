package com.app.home

/** The label-path update service that the tabs home starts ("updateLabelPaths" broadcasts). */
typealias BaseService = com.app.chromecast.service.UpdateLabelsPathsService

/** The old-database import service that the tabs home starts ("Data update" broadcasts). */
typealias BaseIntentService = com.app.chromecast.service.LabelsSyncService

package app.feed

import mediastate.MediaViewModel

/**
 * The graph's chained view model: the media items of the screens of one activity (the detail
 * page observes them; the images tab makes one in its own store).
 */
typealias ImagesViewModel = MediaViewModel

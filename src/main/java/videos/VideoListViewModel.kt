package videos

import feed.FeedViewModel

/**
 * The videos tab's own view model, held in the fragment's store: the graph's module view model,
 * made from the feed repository with the video list's paging config (page size 8).
 */
typealias VideoListViewModel = FeedViewModel

package feed

import androidx.lifecycle.ViewModel

/** The view model of the news feed. */
class FeedViewModel : ViewModel()

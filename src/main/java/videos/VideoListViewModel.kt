package videos

import androidx.lifecycle.ViewModel

/** The videos tab's own view model, held in the fragment's store. */
class VideoListViewModel : ViewModel()

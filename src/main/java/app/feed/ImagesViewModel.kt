package app.feed

import androidx.lifecycle.ViewModel

/** The view model of the images of the Facebook feed. */
class ImagesViewModel : ViewModel()

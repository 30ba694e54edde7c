package app.home.selection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The home screen's shared choice of media type: a dashboard card sets it, the activity navigates
 * to that tab.
 */
class LabelViewModel : ViewModel() {
    val mediaTypeLiveData = MutableLiveData<Owner>()
}

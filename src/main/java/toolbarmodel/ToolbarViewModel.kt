package toolbarmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import banner.Banner

/**
 * Shared by the tab screens of one activity: the remote banner they show under their toolbar.
 */
class ToolbarViewModel : ViewModel() {
    val state = MutableLiveData<Banner>()

    // The banner under the name the gallery screens observe it by.
    val changes: MutableLiveData<Banner>
        get() = state
    val events: MutableLiveData<Banner>
        get() = state
    val updates: MutableLiveData<Banner>
        get() = state
}

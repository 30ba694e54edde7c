package app.cast.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cast.model.CastDevice

/**
 * The TV devices found so far; currentItems tells observers when the list changed.
 */
class CastViewModel : ViewModel() {
    val castDevices = ArrayList<CastDevice>()
    val currentItems = MutableLiveData<List<CastDevice>>()

    /** The devices as the home screen observes them. */
    val state: MutableLiveData<List<CastDevice>>
        get() = currentItems
}

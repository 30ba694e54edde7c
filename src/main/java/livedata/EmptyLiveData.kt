package livedata

import androidx.lifecycle.LiveData

/**
 * A LiveData that holds no source; its owner posts the one value it shows.
 */
class EmptyLiveData<T> : LiveData<T>() {
    public override fun postValue(value: T?) {
        super.postValue(value)
    }
}

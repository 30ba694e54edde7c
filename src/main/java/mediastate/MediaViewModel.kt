package mediastate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.core.model.Item

/**
 * The media items shown on the screens of one activity; screens observe [items] to redraw when
 * they change.
 */
class MediaViewModel : ViewModel() {
    val items = MutableLiveData<List<Item>>()
}

package labelscreen

import android.view.View
import com.app.label.LabelFragment

/**
 * Clicks of the Labels tab's panels; kind 0 is the storage-permission button, which asks again.
 */
class ViewClickListener(val fragment: LabelFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.handlePermissionStatus(25)
    }
}

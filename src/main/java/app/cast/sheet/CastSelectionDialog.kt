package app.cast.sheet

import android.app.Activity
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.cache.LocalCacheManager
import app.cast.CastControlListener
import app.cast.CastPlayerActivity
import app.cast.adapter.CastDeviceAdapter
import app.cast.model.CastDevice
import app.usecase.DeviceEventUseCase
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The sheet of TV devices; picking one hands its route to castControlListener.
 */
class CastSelectionDialog(activity: Activity) : BottomSheetDialog(activity) {
    var items: ArrayList<CastDevice> = ArrayList()
    lateinit var rootView: View
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: CastDeviceAdapter
    lateinit var cancel: Button
    var hostActivity: Activity? = null
    var castControlListener: CastControlListener? = null
    var localCacheManager: LocalCacheManager? = null
    var deviceEventUseCase: DeviceEventUseCase? = null

    fun setDevices(devices: List<CastDevice>) {
        items = ArrayList(devices)
        adapter.notifyDataSetChanged()
    }

    /**
     * While shown, the sheet keeps the host's route discovery on, as the media router's own chooser
     * does: a receiver's route is known only while discovery runs.
     */
    override fun onStart() {
        super.onStart()
        (hostActivity as? CastPlayerActivity)?.let { CastPlayerActivity.setupMediaRouter(it) }
    }

    override fun onStop() {
        (hostActivity as? CastPlayerActivity)?.let { it.mediaRouter?.removeCallback(it.routeCallback) }
        super.onStop()
    }

    fun onDeviceSelected(device: CastDevice) {
        deviceEventUseCase?.analytics?.logEvent("cc_sheet_device_selected", null)
        device.route?.let { castControlListener?.onRouteInfoChanged(it) }
        dismiss()
    }
}

package devicepicker

import android.view.View
import app.cast.model.CastDevice
import app.devices.DeviceListAdapter

/**
 * A tap on a picker row (mode 0) or on its connect button (mode 1): both select the device's
 * route and mark the device as the one connecting.
 */
class DeviceItemClickListener(
    private val holder: DeviceViewHolderOld,
    private val device: CastDevice,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.listener.onDeviceSelected(device.route!!)
        DeviceListAdapter.connectedDevice = device
        holder.bindingAdapter?.notifyDataSetChanged()
    }
}

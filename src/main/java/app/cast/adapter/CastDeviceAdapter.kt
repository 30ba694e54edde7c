/*
 * Shows the cast sheet's device list straight from the dialog's items. The item count and each
 * binding both read dialog.items, so a change to that list shows only after the adapter is
 * notified. Each row shows a device's name and description, and a tap hands that device back to
 * the dialog.
 */
package app.cast.adapter

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cast.model.CastDevice
import app.cast.sheet.CastSelectionDialog
import com.app.R

/**
 * Lists the devices of the cast sheet; a tap picks the device.
 */
class CastDeviceAdapter(
    private val application: Application,
    private val dialog: CastSelectionDialog
) : RecyclerView.Adapter<CastDeviceAdapter.DeviceHolder>() {

    class DeviceHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.cast_device_name)
        val description: TextView = view.findViewById(R.id.cast_device_description)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cast_device, parent, false)
        return DeviceHolder(view)
    }

    override fun onBindViewHolder(holder: DeviceHolder, position: Int) {
        // The device is captured when the row is bound, so a tap reports the device this row
        // shows, even if positions shift before the next bind.
        val device: CastDevice = dialog.items[position]
        holder.name.text = device.name
        holder.description.text = device.description
        holder.itemView.setOnClickListener { dialog.onDeviceSelected(device) }
    }

    override fun getItemCount(): Int = dialog.items.size
}

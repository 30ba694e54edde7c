/*
 * Handles clicks for two kinds of views, picked by mode. In modes 0 and 1 it passes a device row's
 * route to the DeviceClickListener and records the device in DeviceListAdapter's shared selection
 * fields. In any other mode it asks the queue adapter's PlaybackFragment to select the clicked
 * item's position and redraws that row. All four fields are untyped and cast on click, so each one
 * must match the mode or a ClassCastException follows.
 */
package app.devices

import android.view.View
import app.cast.model.CastDevice as DeviceInfo
import devicepicker.DeviceClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.cast.ui.PlaybackFragment
import app.queuedetail.ui.QueueItemAdapter
import queueholder.QueueItemHolder

/**
 * Click listener shared by the device rows (modes 0 and 1) and the queue items (any other mode).
 */
class DeviceActionListener(
    private val owner: Any,
    private val listener: Any,
    private val device: Any,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0, 1 -> {
                val callback = listener as DeviceClickListener
                val info = device as DeviceInfo
                // route!! throws if the device has no route, and it does so before any selection
                // state is written.
                callback.onDeviceSelected(info.route!!)
                DeviceListAdapter.selectedDevice = info
                // The pending flag makes the adapter's next mode-0 bind of this device swap its
                // button for the spinner.
                DeviceListAdapter.selectionPending = true
            }
            else -> {
                val adapter = owner as QueueItemAdapter
                val holder = device as QueueItemHolder
                val position = holder.bindingAdapterPosition
                val fragment = adapter.callback as PlaybackFragment
                // Dispatchers.Main posts this block to the main thread, so notifyItemChanged below
                // runs before selectQueueItem. The position is captured first so the value at
                // click time is used.
                GlobalScope.launch(Dispatchers.Main) {
                    fragment.selectQueueItem(position)
                }
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }
}

/*
 * One observer class serves three LiveData sources, and kind picks the owner's type and how each
 * new value is applied. A value of an unexpected type is ignored through the safe casts. Any kind
 * other than 0 and 2 is treated as device discovery.
 */
package app.pager

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.cast.model.CastDevice
import app.devices.DeviceListAdapter
import com.app.core.model.Item
import com.app.devicediscovery.DeviceDiscoveryFragment
import com.app.home.HomeActivity
import com.app.home.HomeFragmentNew
import com.app.queuedetail.QueueDetailPageFragment

/**
 * kind 0: the queue detail page follows the player's queue (its pager and thumbnail strip);
 * kind 1: device discovery lists the devices found so far;
 * kind 2: the bottom-navigation home's mini controller follows the cast queue.
 */
class QueueDetailObserver(private val owner: Any, private val kind: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = owner as QueueDetailPageFragment
                val items = value as? List<Item> ?: return
                // The adapter gets its own mutable copy and is refreshed whole. The thumbnail
                // strip, which may be absent, gets the same list.
                fragment.queueAdapter.items = items.toMutableList()
                fragment.queueAdapter.notifyDataSetChanged()
                fragment.thumbnailAdapter?.setItems(items)
            }
            2 -> {
                val fragment = owner as HomeFragmentNew
                val items = value as? List<Item> ?: return
                val home = fragment.activity as? HomeActivity ?: return
                // The mini controller shows only with a non-empty queue and a connected cast
                // session, and only then is the home told the player's current index.
                val shown = items.isNotEmpty() && fragment.getCastPlayer().connectedToCastSession
                home.setMiniControllerVisible(shown)
                if (shown) home.updateCastItem(fragment.getCastPlayer().currentIndex)
            }
            else -> {
                val fragment = owner as DeviceDiscoveryFragment
                val devices = value as? List<CastDevice> ?: return
                // Nothing found yet: the search and its timeout go on.
                if (devices.isEmpty()) return
                // Once a device is found, everything pending on the fragment's handler is dropped,
                // so the search timeout no longer fires.
                fragment.handler.removeCallbacksAndMessages(null)
                fragment.searchingLayout.visibility = View.GONE
                fragment.resultCard.visibility = View.VISIBLE
                // Each update builds a new adapter and layout manager from the whole list.
                fragment.devicesAdapter = DeviceListAdapter(fragment.requireActivity().application, devices, fragment)
                fragment.devicesRecyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
                fragment.devicesRecyclerView.adapter = fragment.devicesAdapter
            }
        }
    }
}

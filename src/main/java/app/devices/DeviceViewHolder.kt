package app.devices

import androidx.recyclerview.widget.RecyclerView
import devicebinding.BannerLayoutBinding

/** A row of the device list of [adapter]. */
class DeviceViewHolder(val adapter: DeviceListAdapter, val binding: BannerLayoutBinding) :
    RecyclerView.ViewHolder(binding.root)

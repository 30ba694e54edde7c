package devicepicker

import androidx.recyclerview.widget.RecyclerView
import pickerbinding.DetailComponent

/** A row of the device picker; [listener] gets the tapped device's route. */
class DeviceViewHolderOld(val binding: DetailComponent, val listener: DeviceClickListener) :
    RecyclerView.ViewHolder(binding.root)

/*
 * Binds a list of cast devices into RecyclerView rows in one of two modes, fixed at construction:
 * 0 for the device list layout with a divider, 1 for the picker layout. For each row it compares
 * the MediaRouter's selected route with the device's route to mark the connected device, and it
 * shows a type label for non-Chromecast devices. It then either wires click listeners, when no
 * route is selected, or locks the rows and dims all but the chosen one. Companion fields carry the
 * last clicked device across binds and adapter instances. onCreateViewHolder and onBindViewHolder
 * switch on the same mode, so the holder cast in bind matches the holder created for that mode.
 */
package app.devices

import android.app.Application
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.app.R
import com.google.android.material.button.MaterialButton
import devicebinding.BannerLayoutBinding
import app.cast.model.CastDevice as DeviceInfo
import devicepicker.DeviceClickListener
import devicepicker.DeviceItemClickListener
import devicepicker.DevicePickerListener
import devicepicker.DeviceViewHolderOld
import pickerbinding.DetailComponent
import androidx.mediarouter.media.MediaRouter

/**
 * Adapter for the device rows; mode 0 is the device list, mode 1 the device picker.
 */
class DeviceListAdapter private constructor(
    val mode: Int,
    val application: Application,
    var deviceList: List<DeviceInfo>,
    val deviceClickListener: DeviceClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Picker constructor: it uses mode 1 and an empty list, so getItemCount is 0 until deviceList
     * is reassigned. The DevicePickerListener is stored as deviceClickListener and later handed to
     * each DeviceViewHolderOld.
     */
    constructor(application: Application, listener: DevicePickerListener) :
        this(1, application, emptyList(), listener)

    /**
     * List constructor: it uses mode 0 and stores the given list without copying it, so replacing
     * or changing the list needs a matching notify call before the rows update.
     */
    constructor(
        application: Application,
        deviceList: List<DeviceInfo>,
        deviceClickListener: DeviceClickListener
    ) : this(0, application, deviceList, deviceClickListener)

    /**
     * These fields are shared by every adapter instance and by DeviceActionListener. A mode-0
     * click sets selectedDevice and selectionPending, and the next mode-0 bind of that device
     * shows its spinner and clears the flag. connectedDevice is read only by the mode-1 bind.
     */
    companion object {
        var selectedDevice: DeviceInfo? = null
        var selectionPending: Boolean = false
        var connectedDevice: DeviceInfo? = null
    }

    override fun getItemCount(): Int = deviceList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                // This cast holds because onCreateViewHolder returns a DeviceViewHolder whenever
                // mode is 0.
                holder as DeviceViewHolder
                val device = deviceList[position]
                val binding = holder.binding
                binding.deviceName.text = device.name
                // The divider is hidden under the last row
                if (holder.bindingAdapterPosition == holder.adapter.deviceList.size - 1) {
                    // With three devices, positions 0 and 1 keep the divider and position 2 hides
                    // it. Both branches set visibility because holders are recycled.
                    // holder.adapter is this adapter, passed in onCreateViewHolder.
                    binding.divider.visibility = View.GONE
                } else {
                    binding.divider.visibility = View.VISIBLE
                }
                // MediaRouter is queried only while c_2.a_4 is non-null; otherwise the route
                // counts as null and every row takes the connect branch.
                val selectedRoute = if (com.bumptech.glide.c_2.a_4 != null) MediaRouter.getInstance(application).selectedRoute else null
                val button = binding.connectButton
                // A row counts as connected only when some route is selected and that route equals
                // this device's route. The route is fetched a second time for the comparison.
                if (selectedRoute != null &&
                    (if (com.bumptech.glide.c_2.a_4 != null) MediaRouter.getInstance(application).selectedRoute else null) == device.route
                ) {
                    button.text = application.getString(R.string.device_connected)
                    button.isClickable = false
                    button.setTextColor(ContextCompat.getColor(application, 2131099742))
                } else {
                    button.text = application.getString(R.string.device_connect)
                    button.isClickable = true
                    // The unconnected text colour follows the row's night-mode bits: black only
                    // for UI_MODE_NIGHT_NO, and white for both night and undefined.
                    button.setTextColor(
                        if ((holder.itemView.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO)
                            ContextCompat.getColor(application, android.R.color.black)
                        else
                            ContextCompat.getColor(application, android.R.color.white)
                    )
                }
                val type = device.type
                val typeView = binding.deviceType
                // Only the exact, case-sensitive type "Chromecast" hides the label, and INVISIBLE
                // keeps its space so the row does not shift. A type such as "TV" shows the prefix
                // string, a space, then "TV".
                if (type != "Chromecast") {
                    typeView.visibility = View.VISIBLE
                    typeView.text = application.getString(R.string.device_type_prefix) + " " + type
                } else {
                    typeView.visibility = View.INVISIBLE
                }
                // A third query decides the click state. With no selected route every row is
                // clickable; once any route is selected, no row can start another selection.
                val currentRoute = if (com.bumptech.glide.c_2.a_4 != null) MediaRouter.getInstance(application).selectedRoute else null
                val root = binding.root
                if (currentRoute == null) {
                    // The row and the button each get a DeviceActionListener, whose modes 0 and 1
                    // run the same branch: select this route and mark the device pending. The
                    // button and progress bar are reset below because a recycled holder may still
                    // carry the locked state.
                    root.setOnClickListener(DeviceActionListener(holder, deviceClickListener, device, 0))
                    button.setOnClickListener(DeviceActionListener(holder, deviceClickListener, device, 1))
                    button.visibility = View.VISIBLE
                    button.alpha = 1f
                    binding.progressBar.visibility = View.GONE
                } else {
                    root.isClickable = false
                    val selected = selectedDevice
                    val selectedId = selected?.id
                    val progressBar = binding.progressBar
                    // The device clicked last, matched by id, swaps its button for the spinner
                    // only on the first bind after the click, since selectionPending is cleared
                    // here. Later binds of that row leave those views unchanged.
                    if (device.id == selectedId) {
                        if (selectionPending) {
                            button.visibility = View.GONE
                            progressBar.visibility = View.VISIBLE
                            selectionPending = false
                        }
                    } else {
                        button.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        button.isClickable = false
                        button.alpha = 0.5f
                    }
                }
            }
            else -> {
                // Any mode other than 0 uses the picker layout, bound through DeviceViewHolderOld
                // and DeviceItemClickListener instead of DeviceActionListener.
                holder as DeviceViewHolderOld
                val device = deviceList[position]
                val binding = holder.binding
                binding.deviceName.text = device.name
                val selectedRoute = if (com.bumptech.glide.c_2.a_4 != null) MediaRouter.getInstance(application).selectedRoute else null
                val statusView = binding.deviceType
                // This is the same connected test as in mode 0, shown as text and colour on the
                // deviceType view, which the type label below also writes to.
                if (selectedRoute != null &&
                    (if (com.bumptech.glide.c_2.a_4 != null) MediaRouter.getInstance(application).selectedRoute else null) == device.route
                ) {
                    statusView.text = application.getString(R.string.device_connected)
                    statusView.setTextColor(ContextCompat.getColor(application, 2131099742))
                } else {
                    statusView.text = application.getString(R.string.device_connect)
                }
                val type = device.type
                when (type != "Chromecast") {
                    true -> {
                        statusView.visibility = View.VISIBLE
                        statusView.text = application.getString(R.string.device_type_prefix) + " " + type
                    }
                    false -> statusView.visibility = View.INVISIBLE
                }
                val currentRoute = if (com.bumptech.glide.c_2.a_4 != null) MediaRouter.getInstance(application).selectedRoute else null
                val root = binding.root
                val button = binding.connectButton
                if (currentRoute == null) {
                    root.setOnClickListener(DeviceItemClickListener(holder, device, 0))
                    button.setOnClickListener(DeviceItemClickListener(holder, device, 1))
                    button.visibility = View.VISIBLE
                    button.alpha = 1f
                    binding.progressBar.visibility = View.GONE
                } else {
                    root.isClickable = false
                    val connected = connectedDevice
                    val connectedId = connected?.id
                    val progressBar = binding.progressBar
                    // Unlike mode 0, the spinner here follows connectedDevice and shows on every
                    // bind where the ids match; there is no pending flag to clear.
                    if (device.id == connectedId) {
                        button.visibility = View.GONE
                        progressBar.visibility = View.VISIBLE
                    } else {
                        button.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        button.isClickable = false
                        button.alpha = 0.5f
                    }
                }
            }
        }
    }

    /**
     * Both modes inflate a row without attaching it, since RecyclerView attaches it, and then look
     * up its children by id one at a time. missingId always holds the id currently being looked
     * for, so the exception names the first child that was not found.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558513, parent, false)
                var missingId = 2131362139
                val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131362139)
                if (button != null) {
                    missingId = 2131362140
                    // The ImageView only has to exist; it is not passed into the binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131362140) != null) {
                        missingId = 2131362141
                        val nameView = ViewBindings.findChildViewById<TextView>(view, 2131362141)
                        if (nameView != null) {
                            missingId = 2131362142
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362142)
                            if (progressBar != null) {
                                missingId = 2131362143
                                val typeView = ViewBindings.findChildViewById<TextView>(view, 2131362143)
                                if (typeView != null) {
                                    missingId = 2131362155
                                    val divider = ViewBindings.findChildViewById<View>(view, 2131362155)
                                    if (divider != null) {
                                        // Only mode 0 also requires the divider. The root must be
                                        // a ConstraintLayout, or this cast throws
                                        // ClassCastException.
                                        val binding = BannerLayoutBinding(
                                            view as ConstraintLayout, button, nameView, progressBar, typeView, divider
                                        )
                                        return DeviceViewHolder(this, binding)
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any lookup returns null. For example, if the button and the
                // ImageView exist but the name TextView does not, missingId is the third id and
                // its resource name goes into the message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558512, parent, false)
                var missingId = 2131362139
                val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131362139)
                if (button != null) {
                    missingId = 2131362140
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131362140) != null) {
                        missingId = 2131362141
                        val nameView = ViewBindings.findChildViewById<TextView>(view, 2131362141)
                        if (nameView != null) {
                            missingId = 2131362142
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362142)
                            if (progressBar != null) {
                                missingId = 2131362143
                                val typeView = ViewBindings.findChildViewById<TextView>(view, 2131362143)
                                if (typeView != null) {
                                    val binding = DetailComponent(
                                        view as ConstraintLayout, button, nameView, progressBar, typeView
                                    )
                                    // The picker holder receives deviceClickListener, which in
                                    // mode 1 is the DevicePickerListener given to the picker
                                    // constructor.
                                    return DeviceViewHolderOld(binding, deviceClickListener)
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }
}

package devicepicker

/** The device picker's listener (the picker mode of DeviceListAdapter). */
interface DevicePickerListener : DeviceClickListener

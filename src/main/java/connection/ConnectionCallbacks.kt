package connection

import devicepicker.DeviceClickListener

/** A screen that connects to the device the user picks from its device list. */
interface ConnectionCallbacks : DeviceClickListener

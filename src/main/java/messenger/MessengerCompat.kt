package messenger

import android.os.IBinder

/** A messenger reached through a binder that declares the compat messenger interface. */
class MessengerCompat(val binder: IBinder)

package L6

import android.os.StrictMode

/** The thread priority [c] and, when set, the thread policy [d] that a pool's threads run with. */
class a_2(@JvmField val c: Int, @JvmField val d: StrictMode.ThreadPolicy?)

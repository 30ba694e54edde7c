package shared

import com.google.android.gms.internal.ads.c7_2

/** The ads settings: the flags read before each ad feature. */
class AdsSettings {
    @JvmField
    val flags = Flags()

    /** The values of the flags; a flag never set reads false. */
    class Flags {
        private val values = HashMap<c7_2, Any>()

        fun read(flag: c7_2): Any = synchronized(values) { values[flag] ?: false }

        fun write(flag: c7_2, value: Any) {
            synchronized(values) { values[flag] = value }
        }
    }

    companion object {
        @JvmField
        val instance = AdsSettings()
    }
}

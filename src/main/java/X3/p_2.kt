package X3

import java.io.Serializable

/** App events kept on disk between sessions, keyed by the app and token they belong to. */
class p_2 : Serializable {
    @JvmField
    var a: HashMap<Any, Any>? = null
}
